/*
 * Reports payment results and loads the recommended channel list for the pay result screens. Each
 * is one service call composed with a CommonTransformer and observed by a DataObserver holding the
 * listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * Requests of the pay result and deal success screens.
 */
public class PayResultModel extends BaseModel {

    /**
     * Keyed by payId rather than an order id, and answered with an OrderPayResponse, the same type
     * as OrderModel.payOrder.
     */
    public void reportPayResult(long payId, DataListener<OrderPayResponse> listener) {
        getHttpService().reportPayResult(payId)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }

    /**
     * Takes both the long order id and a String transId, and returns only a plain BResponse.
     */
    public void reportBangMaiPayResult(long orderId, String transId, DataListener<BResponse> listener) {
        getHttpService().bangMaiReportPayResult(orderId, transId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The int channel is passed straight through to the service.
     */
    public void getRecommendChannelList(int channel, DataListener<RecommendChannelResponse> listener) {
        getHttpService().getRecommendChannelList(channel)
                .compose(new CommonTransformer<RecommendChannelResponse>())
                .subscribe(new DataObserver<>(listener, RecommendChannelResponse::getCode));
    }
}
