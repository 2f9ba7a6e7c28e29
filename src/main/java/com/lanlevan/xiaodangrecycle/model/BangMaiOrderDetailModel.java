/*
 * Performs the actions of a BangMai order detail screen, each keyed by an order id except payment,
 * which takes a PayRequest. Every call goes through a CommonTransformer and a DataObserver built
 * from the caller's listener and the response's getCode. The model stores nothing between calls.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖订单详情 M层: the order, cancel, confirm receipt, payment and the payment report.
 */
public class BangMaiOrderDetailModel extends BaseModel {

    public void getOrderDetail(long orderId, DataListener<BangMaiOrderDetailResponse> listener) {
        getHttpService().getBangMaiOrderDetail(orderId)
                .compose(new CommonTransformer<BangMaiOrderDetailResponse>())
                .subscribe(new DataObserver<>(listener, BangMaiOrderDetailResponse::getCode));
    }

    /**
     * Cancel and confirm receipt both take only the order id and reply with a BResponse read
     * through getCode.
     */
    public void cancelOrder(long orderId, DataListener<BResponse> listener) {
        getHttpService().bangMaiCancelOrder(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void confirmOrder(long orderId, DataListener<BResponse> listener) {
        getHttpService().bangMaiConfirmOrder(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Calls the same bangMaiOrderPay endpoint as BangMaiConfirmOrderModel.orderPay, so a change to
     * that request's contract affects both screens.
     */
    public void payOrder(PayRequest request, DataListener<OrderPayResponse> listener) {
        getHttpService().bangMaiOrderPay(request)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }

    /**
     * Reports through bangMaiReportPayResult and gets a BResponse, whereas the confirm screen
     * reports through bangMaiReportPayed and gets an OrderPayResponse.
     */
    public void reportPayResult(long orderId, String transId, DataListener<BResponse> listener) {
        getHttpService().bangMaiReportPayResult(orderId, transId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
