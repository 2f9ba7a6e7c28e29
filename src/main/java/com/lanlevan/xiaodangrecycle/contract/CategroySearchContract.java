/*
 * Declares a paged, sorted product search within one category, given by a long id, and the view's
 * callbacks. These include addCartSuccess and addFail for an add-to-cart outcome, and isAsc picks
 * ascending or descending order.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class CategroySearchContract {
    public interface SearchView {
        void getSearchListSuccess(SearchListResponse result);
        void getSearchListFail(SearchListResponse data);
        void addCartSuccess(BResponse result);
        void addFail(BResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        /**
         * Products of category id, sorted by sortBy ("" default, "totalSaleCount",
         * "salePrice").
         */
        void getSearchList(long id, String sortBy, boolean isAsc, int pageNum);
    }
}
