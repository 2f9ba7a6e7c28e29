/*
 * Declares one request, getRecommendList by an int channel, with the same callback shape as the
 * deal-success screen's contract.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;

public class EvaluteSuccessContract {
    public interface EvaluteSuccessView {
        void getRecommendListSuccess(RecommendChannelResponse result);
        void getRecommendListFail(RecommendChannelResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getRecommendList(int channel);
    }
}
