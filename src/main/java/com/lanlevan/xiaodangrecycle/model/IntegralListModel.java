/*
 * Reads the points history and the points still pending. Each comes from one service call composed
 * with a CommonTransformer and observed by a DataObserver built from the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 积分明细 M层: the points records, all or of one month, and the points still to come back.
 */
public class IntegralListModel extends BaseModel {

    /**
     * year and month are boxed Longs and may be null. They are forwarded unchanged, and pageSize
     * goes ahead of pageNum.
     */
    public void getIntegralList(Long year, Long month, int pageSize, int pageNum, DataListener<IntegralListDetailResponse> listener) {
        getHttpService().getIntegralList(year, month, pageSize, pageNum)
                .compose(new CommonTransformer<IntegralListDetailResponse>())
                .subscribe(new DataObserver<>(listener, IntegralListDetailResponse::getCode));
    }

    /**
     * No arguments are sent, and the listener receives a WaitBackPointsResponse.
     */
    public void getWaitBackIntegral(DataListener<WaitBackPointsResponse> listener) {
        getHttpService().getWaitBackPoints()
                .compose(new CommonTransformer<WaitBackPointsResponse>())
                .subscribe(new DataObserver<>(listener, WaitBackPointsResponse::getCode));
    }
}
