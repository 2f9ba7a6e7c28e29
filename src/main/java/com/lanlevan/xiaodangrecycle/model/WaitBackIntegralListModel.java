/*
 * Pages through the points still owed, order by order, and fetches their total. Each goes through
 * a getHttpService() call composed with CommonTransformer and subscribed with a DataObserver that
 * reports to the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 待返积分 M层: the shopping points not yet given, order by order, and their total.
 */
public class WaitBackIntegralListModel extends BaseModel {

    /**
     * Page size comes first, then page number, as in WithDrawModel.getRecordList; ProductModel's
     * paged calls use the reverse order.
     */
    public void getWaitBackIntegralList(long pageSize, long pageNum, DataListener<WaitBackIntegralListResponse> listener) {
        getHttpService().getWaitBackIntegralList(pageSize, pageNum)
                .compose(new CommonTransformer<WaitBackIntegralListResponse>())
                .subscribe(new DataObserver<>(listener, WaitBackIntegralListResponse::getCode));
    }

    /**
     * Takes no paging input, so the total is fetched apart from the list pages.
     */
    public void getWaitBackPoints(DataListener<WaitBackPointsResponse> listener) {
        getHttpService().getWaitBackPoints()
                .compose(new CommonTransformer<WaitBackPointsResponse>())
                .subscribe(new DataObserver<>(listener, WaitBackPointsResponse::getCode));
    }
}
