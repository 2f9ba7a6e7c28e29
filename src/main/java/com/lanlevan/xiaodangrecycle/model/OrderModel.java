/*
 * Sends the requests the order screens make, one service call per method. Each call is composed
 * with a CommonTransformer of its response type and subscribed with a DataObserver built from the
 * listener and that type's code getter. calcPayChannels answers with a ConfirmOrderResponse, and
 * both submit methods take that response's DataBean, which links pricing to submission by type.
 * The class keeps no state, so the order of checkout, submit, pay and report is left to the
 * callers.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ApplyDrawBackResponse;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.CalcPayChannelsRequest;
import com.lanlevan.xiaodangrecycle.request.DrawBackRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * Requests on shop orders: detail, checkout, submit, pay, cancel, receipt and refunds.
 */
public class OrderModel extends BaseModel {

    /**
     * Orders are keyed by a long id here. The two logistics lookups at the end take the id as a
     * String instead.
     */
    public void getOrderDetail(long orderId, DataListener<OrderDetailResponse> listener) {
        getHttpService().getOrderDetail(orderId)
                .compose(new CommonTransformer<OrderDetailResponse>())
                .subscribe(new DataObserver<>(listener, OrderDetailResponse::getCode));
    }

    /**
     * Cancel, confirm and delete each send only the order id and get a plain BResponse back. Any
     * changed order state must be reloaded, for example with getOrderDetail.
     */
    public void cancelOrder(long orderId, DataListener<BResponse> listener) {
        getHttpService().cancelOrder(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void confirmOrder(long orderId, DataListener<BResponse> listener) {
        getHttpService().confirmOrder(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void deleteOrder(long orderId, DataListener<BResponse> listener) {
        getHttpService().deleteOrder(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The PayRequest is forwarded unchanged.
     */
    public void payOrder(PayRequest request, DataListener<OrderPayResponse> listener) {
        getHttpService().payOrder(request)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }

    /**
     * Sends only the order id and answers with the same OrderPayResponse type as payOrder.
     */
    public void reportOrderPayed(long orderId, DataListener<OrderPayResponse> listener) {
        getHttpService().reportOrderPayed(orderId)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }

    /**
     * Withdrawing a refund is keyed by the order id and returns a plain BResponse.
     */
    public void cancelDrawBack(long orderId, DataListener<BResponse> listener) {
        getHttpService().cancelDrawBack(orderId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The refund request is passed as given, and the answer has its own ApplyDrawBackResponse
     * type.
     */
    public void applyDrawBack(DrawBackRequest request, DataListener<ApplyDrawBackResponse> listener) {
        getHttpService().applyDrawBack(request)
                .compose(new CommonTransformer<ApplyDrawBackResponse>())
                .subscribe(new DataObserver<>(listener, ApplyDrawBackResponse::getCode));
    }

    /**
     * This check is keyed by orderSkuId rather than by the order id that cancelDrawBack takes.
     */
    public void drawBackCheck(long orderSkuId, DataListener<RSAResponse> listener) {
        getHttpService().drawBackCheck(orderSkuId)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * buyNow is a String passed unchanged. Both checkout calls answer with an RSAResponse, not a
     * ConfirmOrderResponse.
     */
    public void checkOutCommonOrder(String buyNow, DataListener<RSAResponse> listener) {
        getHttpService().checkOutCommonOrder(buyNow)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * The auction checkout takes the auction round's long id in place of buyNow.
     */
    public void checkOutAuctionOrder(long auctionRoundId, DataListener<RSAResponse> listener) {
        getHttpService().checkOutAuctionOrder(auctionRoundId)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * Sends a ConfirmOrderResponse.DataBean. submitAuctionOrder takes the same type but goes to a
     * separate service call.
     */
    public void submitOrder(ConfirmOrderResponse.DataBean order, DataListener<SubmitOrderResponse> listener) {
        getHttpService().submitOrder(order)
                .compose(new CommonTransformer<SubmitOrderResponse>())
                .subscribe(new DataObserver<>(listener, SubmitOrderResponse::getCode));
    }

    public void submitAuctionOrder(ConfirmOrderResponse.DataBean order, DataListener<SubmitOrderResponse> listener) {
        getHttpService().submitAuctionOrder(order)
                .compose(new CommonTransformer<SubmitOrderResponse>())
                .subscribe(new DataObserver<>(listener, SubmitOrderResponse::getCode));
    }

    /**
     * This is the only method here that answers with a ConfirmOrderResponse.
     */
    public void calcPayChannels(CalcPayChannelsRequest request, DataListener<ConfirmOrderResponse> listener) {
        getHttpService().calcPayChannels(request)
                .compose(new CommonTransformer<ConfirmOrderResponse>())
                .subscribe(new DataObserver<>(listener, ConfirmOrderResponse::getCode));
    }

    /**
     * Looks up an address by its own long id rather than through an order.
     */
    public void getAddressDetail(long id, DataListener<AddressInfoResponse> listener) {
        getHttpService().getAddressInfoById(id)
                .compose(new CommonTransformer<AddressInfoResponse>())
                .subscribe(new DataObserver<>(listener, AddressInfoResponse::getCode));
    }

    /**
     * Here the order id is a String. getBangMaiOrderLogistics takes the same String id and
     * response type but uses a separate service call.
     */
    public void getOrderLogistics(String orderId, DataListener<FrieghtDetailResponse> listener) {
        getHttpService().getOrderLogistics(orderId)
                .compose(new CommonTransformer<FrieghtDetailResponse>())
                .subscribe(new DataObserver<>(listener, FrieghtDetailResponse::getCode));
    }

    public void getBangMaiOrderLogistics(String orderId, DataListener<FrieghtDetailResponse> listener) {
        getHttpService().getBangMaiOrderLogistics(orderId)
                .compose(new CommonTransformer<FrieghtDetailResponse>())
                .subscribe(new DataObserver<>(listener, FrieghtDetailResponse::getCode));
    }
}
