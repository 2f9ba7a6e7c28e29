/*
 * Declares one request, getRecommendList by an int channel. It is answered through a Success or
 * Fail callback with a RecommendChannelResponse, or through illegalFail with a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;

/**
 * Screen shown after receipt is confirmed, with recommended products.
 */
public class DealSuccessContract {
    public interface DealSuccessView {
        void getRecommendListSuccess(RecommendChannelResponse result);
        void getRecommendListFail(RecommendChannelResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getRecommendList(int channel);
    }
}
