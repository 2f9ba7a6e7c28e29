/*
 * Declares the order-confirmation requests, each with its own Success and Fail pair.
 * checkOutCommonOrder takes the buyNow string and checkOutAuctionOrder takes an auction round id,
 * and both answer with an RSAResponse. The DataBean of a ConfirmOrderResponse is what the two
 * submit requests send, and calcPayChannels also answers with a ConfirmOrderResponse, so the order
 * and its pay channels share one type.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.request.CalcPayChannelsRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;

/**
 * Order confirmation: checkout (shop or auction), repricing, submit and pay.
 */
public class ConfirmOrderContract {
    public interface ConfirmOrderView {
        void checkOutCommonOrderSuccess(RSAResponse result);
        void checkOutCommonOrderFail(RSAResponse data);
        void checkOutAuctionOrderSuccess(RSAResponse result);
        void checkOutAuctionOrderFail(RSAResponse data);
        void submitOrderSuccess(SubmitOrderResponse result);
        void submitOrderFail(SubmitOrderResponse data);
        void submitAuctionOrderSuccess(SubmitOrderResponse result);
        void submitAuctionOrderFail(SubmitOrderResponse data);
        void calcPayChannelsSuccess(ConfirmOrderResponse result);
        void calcPayChannelsFail(ConfirmOrderResponse data);
        void orderPaySuccess(OrderPayResponse result);
        void orderPayFail(OrderPayResponse data);
        void reportPayedSuccess(OrderPayResponse result);
        void reportPayedFail(OrderPayResponse data);
        void getAddressInfoSuccess(AddressInfoResponse result);
        void getAddressInfoFail(AddressInfoResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void checkOutCommonOrder(String buyNow);
        void checkOutAuctionOrder(long auctionRoundId);
        /**
         * submitOrder is for shop checkouts and submitAuctionOrder for auction ones. Each reports
         * through its own SubmitOrderResponse callbacks.
         */
        void submitOrder(ConfirmOrderResponse.DataBean order);
        void submitAuctionOrder(ConfirmOrderResponse.DataBean order);
        void calcPayChannels(CalcPayChannelsRequest request);
        void orderPay(PayRequest request);
        /**
         * Unlike the BangMai flow, reportPayed here takes only the order id, with no transaction
         * id.
         */
        void reportPayed(long orderId);
        void getAddressInfo(long id);
    }
}
