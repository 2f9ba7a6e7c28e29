/*
 * Requests the user's own evaluation list page by page for MineEvaluateActivity.
 * getMineEvaluateList creates an EvaluateModel through getIModelMap, looks it up under "mine" and
 * passes only the page number, so the page size is left to the model. The listener forwards
 * success and failure responses whole and the illegal case as its message. It makes no view call
 * when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.contract.MineEvaluateListContract;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.MineEvaluateActivity;

import java.util.HashMap;

/**
 * 我的评价
 */
public class MineEvaluateListPresenter extends BasePresenter<MineEvaluateActivity> implements MineEvaluateListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // This key is the only link between the map and getMineEvaluateList. If one is renamed
        // without the other, get returns null and the call on the cast result throws
        // NullPointerException.
        iModelMap.put("mine", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getMineEvaluateList(int pageNum) {
        ((EvaluateModel) getIModelMap().get("mine")).getMineEvaluateList(pageNum, new DataListener<ProEvaluteResponse>() {
            @Override
            public void successInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getMineEvaluateListSuccess(proEvaluteResponse);
                }
            }

            @Override
            public void failInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getMineEvaluateListFail(proEvaluteResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().illegalFail(proEvaluteResponse.getMessage());
                }
            }
        });
    }
}
