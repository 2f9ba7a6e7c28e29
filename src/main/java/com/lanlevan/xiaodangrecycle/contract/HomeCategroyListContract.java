/*
 * Declares a paged, sorted product list of one first-level category and the view's callbacks,
 * which also include addCartSuccess and addFail. It mirrors the category search contract, except
 * that the category is a String rather than a long id, and isAsc picks the sort direction.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class HomeCategroyListContract {
    public interface SearchView {
        void getSearchListSuccess(SearchListResponse result);
        void getSearchListFail(SearchListResponse data);
        void addCartSuccess(BResponse result);
        void addFail(BResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        /**
         * Products of the first-level category, sorted by sortBy ("" default, "totalSaleCount",
         * "salePrice").
         */
        void getSearchList(String firstCategory, String sortBy, boolean isAsc, int pageNum);
    }
}
