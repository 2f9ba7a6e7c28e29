/*
 * Declares the BangMai checkout flow. checkOutOrder loads the order for a product id, submitOrder
 * creates it from a BangMaiOrderCreateRequest, orderPay starts payment from a PayRequest, and
 * reportPayed reports the outcome by order id and a transId string. getAddressInfo loads one
 * address by its id for the same screen. Each request has its own Success and Fail callbacks
 * carrying the same response type.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderCreateResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;

public class BangMaiConfirmOrderContract {
    public interface BangMaiConfirmOrderView {
        void checkOutOrderSuccess(BangMaiOrderConfirmResponse result);
        void checkOutOrderFail(BangMaiOrderConfirmResponse data);
        void submitOrderSuccess(BangMaiOrderCreateResponse result);
        void submitOrderFail(BangMaiOrderCreateResponse data);
        void orderPaySuccess(OrderPayResponse result);
        void orderPayFail(OrderPayResponse data);
        void getAddressInfoSuccess(AddressInfoResponse result);
        void getAddressInfoFail(AddressInfoResponse data);
        void reportPayedSuccess(OrderPayResponse result);
        void reportPayedFail(OrderPayResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void checkOutOrder(long proId);
        void submitOrder(BangMaiOrderCreateRequest request);
        void orderPay(PayRequest request);
        void getAddressInfo(long addressId);
        /**
         * reportPayedSuccess and reportPayedFail receive an OrderPayResponse, the same type as
         * orderPay's callbacks, so the view must tell the two steps apart by callback rather than
         * by type.
         */
        void reportPayed(long orderId, String transId);
    }
}
