/*
 * Declares three calls: reporting a payment by its pay id, reporting a bang mai payment by order
 * id and transId string, and loading a recommended list for an int channel. Each has success and
 * failure view callbacks. The reports return an OrderPayResponse and a BResponse in that order,
 * and the list returns a RecommendChannelResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Pay result screen: reports a successful payment and shows recommended products.
 */
public class PaySuccessContract {
    public interface PayView {
        void reportPayResultSuccess(OrderPayResponse result);
        void reportPayResultFail(OrderPayResponse data);
        void reportBangMaiPayResultSuccess(BResponse result);
        void reportBangMaiPayResultFail(BResponse data);
        void getRecommendListSuccess(RecommendChannelResponse result);
        void getRecommendListFail(RecommendChannelResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void reportPayResult(long payId);
        void reportBangMaiPayResult(long orderId, String transId);
        void getRecommendList(int channel);
    }
}
