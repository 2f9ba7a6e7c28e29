/*
 * Loads a recommendation list for a channel number through EvaluateModel and hands it to
 * EvaluateSuccessActivity. getRecommendList looks up the "recommend" model in a map rebuilt per
 * call. It maps the listener's success, failure and illegal-failure callbacks onto the matching
 * view methods. Each callback does nothing when getIView() or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.contract.EvaluteSuccessContract;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.EvaluateSuccessActivity;

import java.util.HashMap;

/**
 * 评价成功
 */
public class EvaluateSuccessPresenter extends BasePresenter<EvaluateSuccessActivity> implements EvaluteSuccessContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A fresh EvaluateModel per call means requests share no model state.
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // models[0] must exist; an empty argument list throws ArrayIndexOutOfBoundsException.
        iModelMap.put("recommend", iModels[0]);
        return iModelMap;
    }

    /**
     * channel is passed to the model unchanged; this presenter does no range check.
     */
    @Override
    public void getRecommendList(int channel) {
        ((EvaluateModel) getIModelMap().get("recommend")).getRecommendList(channel, new DataListener<RecommendChannelResponse>() {
            @Override
            public void successInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListSuccess(recommendChannelResponse);
                }
            }

            @Override
            public void failInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    // The failed response is forwarded whole, so the view can read its fields.
                    getIView().getRecommendListFail(recommendChannelResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    // Only the message string reaches illegalFail.
                    getIView().illegalFail(recommendChannelResponse.getMessage());
                }
            }
        });
    }
}
