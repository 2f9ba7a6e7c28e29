/*
 * Declares eight presenter calls on one order, each with matching success and failure callbacks on
 * the view. Loading, cancelling, confirming, deleting, reporting a payment and cancelling an
 * application all take the long order id, while payment takes a PayRequest. Most actions answer
 * with a BResponse. The two exceptions are payment and its report, which both return an
 * OrderPayResponse, and drawBackCheck, which returns an RSAResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.PayRequest;

/**
 * Order detail: every action the order allows in its status.
 */
public class OrderDetailContract {
    public interface OrderDetailView {
        void getOrderDetailSuccess(OrderDetailResponse result);
        void getOrderDetailFail(OrderDetailResponse data);
        void cancleOrderSuccess(BResponse result);
        void cancleOrderFail(BResponse data);
        void confirmOrderSuccess(BResponse result);
        void confirmOrderFail(BResponse data);
        void deleteOrderSuccess(BResponse result);
        void deleteOrderFail(BResponse data);
        void payOrderSuccess(OrderPayResponse result);
        void payOrderFail(OrderPayResponse data);
        void reportPayResultSuccess(OrderPayResponse result);
        void reportPayResultFail(OrderPayResponse data);
        void cancelApplySuccess(BResponse result);
        void cancelApplyFail(BResponse data);
        void drawBackCheckSuccess(RSAResponse result);
        void drawBackCheckFail(RSAResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getOrderDetail(long orderId);
        void cancleOrder(long orderId);
        void confirmOrder(long orderId);
        void deleteOrder(long orderId);
        void payOrder(PayRequest request);
        void reportPayResult(long orderId);
        void cancelApply(long orderId);
        /**
         * The only call keyed by an order SKU id rather than the order id, so pass the line item's
         * id here.
         */
        void drawBackCheck(long orderSkuId);
    }
}
