/*
 * Serves GoEvaluateActivity with two EvaluateModel requests: getLabels fetches labels for a
 * product by spuId, and goEvaluate posts a GoEvaluateRequest. Each call rebuilds the model map and
 * takes its own key, "labels" or "evaluate". It then forwards the listener's success, failure and
 * illegal-failure results to the matching view methods. Nothing reaches the view when getIView()
 * or the response is null. The two calls share no presenter state.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.GoEvaluteLabelResponse;
import com.lanlevan.xiaodangrecycle.contract.GoEvaluateContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.GoEvaluateActivity;

import java.util.HashMap;

/**
 * 发表评价
 */
public class GoEvaluatePresenter extends BasePresenter<GoEvaluateActivity> implements GoEvaluateContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new EvaluateModel is made per call; the two keys share it only within one map.
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("evaluate", iModels[0]);
        // models[0] must exist, or the call throws ArrayIndexOutOfBoundsException.
        iModelMap.put("labels", iModels[0]);
        return iModelMap;
    }

    /**
     * The request is sent as the caller built it; no fields are checked here.
     */
    @Override
    public void goEvaluate(GoEvaluateRequest request) {
        ((EvaluateModel) getIModelMap().get("evaluate")).goEvaluate(request, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // The reply is a plain BResponse rather than a dedicated response bean.
                    getIView().goEvaluateSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().goEvaluateFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * spuId is passed through unchanged, so an empty or null id reaches the model as it is.
     */
    @Override
    public void getLabels(String spuId) {
        ((EvaluateModel) getIModelMap().get("labels")).getLabels(spuId, new DataListener<GoEvaluteLabelResponse>() {
            @Override
            public void successInfo(GoEvaluteLabelResponse goEvaluteLabelResponse) {
                if (getIView() != null && goEvaluteLabelResponse != null) {
                    getIView().getLabelsSuccess(goEvaluteLabelResponse);
                }
            }

            @Override
            public void failInfo(GoEvaluteLabelResponse goEvaluteLabelResponse) {
                if (getIView() != null && goEvaluteLabelResponse != null) {
                    // The whole label response is forwarded on failure.
                    getIView().getLabelsFail(goEvaluteLabelResponse);
                }
            }

            @Override
            public void failIllegalInfo(GoEvaluteLabelResponse goEvaluteLabelResponse) {
                if (getIView() != null && goEvaluteLabelResponse != null) {
                    // Illegal failures give the view only the message.
                    getIView().illegalFail(goEvaluteLabelResponse.getMessage());
                }
            }
        });
    }
}
