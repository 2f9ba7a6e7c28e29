/*
 * Lists the browsing history a page at a time and clears it. Each call is passed through a
 * CommonTransformer into a DataObserver built from the listener and the response's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 我的足迹 M层
 */
public class BrowseHistoryListModel extends BaseModel {

    /**
     * The argument order puts pageSize before pageNum, the reverse of the other paged calls in
     * these models, so getHistoryList(20, 1, l) asks for page 1 of size 20.
     */
    public void getHistoryList(int pageSize, int pageNum, DataListener<BrowsingHistoryResponse> listener) {
        getHttpService().getBrowseHistoryList(pageSize, pageNum)
                .compose(new CommonTransformer<BrowsingHistoryResponse>())
                .subscribe(new DataObserver<>(listener, BrowsingHistoryResponse::getCode));
    }

    /**
     * Clearing takes no argument and answers with a bare BResponse.
     */
    public void clearHistory(DataListener<BResponse> listener) {
        getHttpService().clearBrowseHistory()
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
