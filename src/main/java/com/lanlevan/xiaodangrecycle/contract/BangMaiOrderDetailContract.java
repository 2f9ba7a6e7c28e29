/*
 * Declares the BangMai order-detail actions: load the detail, cancel, confirm, pay and report the
 * payment result. All of them are keyed by a long orderId except payOrder, which takes a
 * PayRequest, and reportPayResult also takes a transId. Cancel, confirm and report answer with a
 * plain BResponse, while detail and pay answer with their own response types.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.PayRequest;

public class BangMaiOrderDetailContract {
    public interface OrderDetailView {
        void getOrderDetailSuccess(BangMaiOrderDetailResponse result);
        void getOrderDetailFail(BangMaiOrderDetailResponse data);
        void cancleOrderSuccess(BResponse result);
        void cancleOrderFail(BResponse data);
        void confirmOrderSuccess(BResponse result);
        void confirmOrderFail(BResponse data);
        void payOrderSuccess(OrderPayResponse result);
        void payOrderFail(OrderPayResponse data);
        void reportPayResultSuccess(BResponse result);
        void reportPayResultFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getOrderDetail(long orderId);
        void cancelOrder(long orderId);
        void confirmOrder(long orderId);
        void payOrder(PayRequest request);
        void reportPayResult(long orderId, String transId);
    }
}
