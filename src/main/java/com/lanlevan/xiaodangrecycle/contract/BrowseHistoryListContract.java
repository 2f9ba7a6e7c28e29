/*
 * Declares a paged history list and a clear-all request. getHistoryList takes pageSize before
 * pageNum, so swapping the two int arguments still compiles but asks for the wrong page.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class BrowseHistoryListContract {
    public interface BrowseHistoryListView {
        void getHistoryListSuccess(BrowsingHistoryResponse result);
        void getHistoryListFail(BrowsingHistoryResponse data);
        void clearHistorySuccess(BResponse result);
        void clearHistoryFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getHistoryList(int pageSize, int pageNum);
        void clearHistory();
    }
}
