/*
 * Requests the NotEvaluateResponse list page by page for NotEvaluteActivity. getNotEvaluateList
 * builds a new EvaluateModel with getIModelMap, gets it under "notevaluate" and passes only the
 * page number, leaving the page size to the model. The listener forwards success and failure
 * responses whole and gives illegalFail just the message. It skips the view call when the view or
 * the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.contract.NotEvaluateListContract;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;

import java.util.HashMap;

/**
 * 待评价
 */
public class NotEvaluateListPresenter extends BasePresenter<NotEvaluteActivity> implements NotEvaluateListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // This map holds only "notevaluate". MineEvaluateListPresenter uses the same EvaluateModel
        // class under "mine", but each presenter builds its own instance.
        iModelMap.put("notevaluate", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getNotEvaluateList(int pageNum) {
        ((EvaluateModel) getIModelMap().get("notevaluate")).getNotEvaluateList(pageNum, new DataListener<NotEvaluateResponse>() {
            @Override
            public void successInfo(NotEvaluateResponse notEvaluateResponse) {
                if (getIView() != null && notEvaluateResponse != null) {
                    getIView().getNotEvaluateListSuccess(notEvaluateResponse);
                }
            }

            @Override
            public void failInfo(NotEvaluateResponse notEvaluateResponse) {
                if (getIView() != null && notEvaluateResponse != null) {
                    getIView().getNotEvaluateListFail(notEvaluateResponse);
                }
            }

            @Override
            public void failIllegalInfo(NotEvaluateResponse notEvaluateResponse) {
                if (getIView() != null && notEvaluateResponse != null) {
                    getIView().illegalFail(notEvaluateResponse.getMessage());
                }
            }
        });
    }
}
