/*
 * Backs the BangMai checkout screen with five requests, each piped through a CommonTransformer
 * into a DataObserver built from the listener and the response's getCode. Checkout takes a product
 * id, order creation a BangMaiOrderCreateRequest, payment a PayRequest, and the payment report an
 * order id with a transaction id. The model keeps no order id or payment state between calls, so
 * the caller has to carry any ids from one response into the next request.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderCreateResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖订单确认 M层: checkout, order creation, payment, the picked address and the payment report.
 */
public class BangMaiConfirmOrderModel extends BaseModel {

    /**
     * proId names the product being checked out, and the reply is typed
     * BangMaiOrderConfirmResponse.
     */
    public void checkOutOrder(long proId, DataListener<BangMaiOrderConfirmResponse> listener) {
        getHttpService().bangMaiCheckOutOrder(proId)
                .compose(new CommonTransformer<BangMaiOrderConfirmResponse>())
                .subscribe(new DataObserver<>(listener, BangMaiOrderConfirmResponse::getCode));
    }

    public void submitOrder(BangMaiOrderCreateRequest request, DataListener<BangMaiOrderCreateResponse> listener) {
        getHttpService().bangMaiSubmitOrder(request)
                .compose(new CommonTransformer<BangMaiOrderCreateResponse>())
                .subscribe(new DataObserver<>(listener, BangMaiOrderCreateResponse::getCode));
    }

    public void orderPay(PayRequest request, DataListener<OrderPayResponse> listener) {
        getHttpService().bangMaiOrderPay(request)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }

    /**
     * Uses the generic address-by-id endpoint rather than a BangMai-specific one, so its reply
     * matches any other caller of getAddressInfoById.
     */
    public void getAddressInfo(long addressId, DataListener<AddressInfoResponse> listener) {
        getHttpService().getAddressInfoById(addressId)
                .compose(new CommonTransformer<AddressInfoResponse>())
                .subscribe(new DataObserver<>(listener, AddressInfoResponse::getCode));
    }

    /**
     * BangMaiOrderDetailModel.reportPayResult uses a different service method and answers with a
     * BResponse; this report answers with an OrderPayResponse, so the two are not interchangeable.
     */
    public void reportPayed(long orderId, String transId, DataListener<OrderPayResponse> listener) {
        getHttpService().bangMaiReportPayed(orderId, transId)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }
}
