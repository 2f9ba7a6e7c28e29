/*
 * Fetches one review's details by id for EvaluteDetailActivity through an EvaluateModel.
 * getEvaluateDetail builds a new model map on each call, looks up "detail", and forwards the
 * EvaluateDetailResponse to the view's success or failure method. Illegal failures send only the
 * response message to illegalFail. A null view or a null response stops any callback.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;
import com.lanlevan.xiaodangrecycle.contract.EvaluateDetailContract;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.EvaluteDetailActivity;

import java.util.HashMap;

/**
 * 评价详情
 */
public class EvaluateDetailPresenter extends BasePresenter<EvaluteDetailActivity> implements EvaluateDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new EvaluateModel, and nothing is cached.
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // The cast in getEvaluateDetail depends on this entry holding an EvaluateModel.
        iModelMap.put("detail", iModels[0]);
        return iModelMap;
    }

    /**
     * evaluateId is passed to the model unchanged; no check for null or empty happens here.
     */
    @Override
    public void getEvaluateDetail(String evaluateId) {
        ((EvaluateModel) getIModelMap().get("detail")).getEvaluateDetail(evaluateId, new DataListener<EvaluateDetailResponse>() {
            @Override
            public void successInfo(EvaluateDetailResponse evaluateDetailResponse) {
                // Both checks guard the view call; if either fails, the response is discarded.
                if (getIView() != null && evaluateDetailResponse != null) {
                    getIView().getEvaluateDetailSuccess(evaluateDetailResponse);
                }
            }

            @Override
            public void failInfo(EvaluateDetailResponse evaluateDetailResponse) {
                if (getIView() != null && evaluateDetailResponse != null) {
                    getIView().getEvaluateDetailFail(evaluateDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(EvaluateDetailResponse evaluateDetailResponse) {
                if (getIView() != null && evaluateDetailResponse != null) {
                    // Only the message string reaches the view on an illegal failure.
                    getIView().illegalFail(evaluateDetailResponse.getMessage());
                }
            }
        });
    }
}
