/*
 * Sends the account logout request through a newly built AccountLogoutModel and reports the
 * outcome to the attached AccontLogoutActivity. accountLogout asks getIModelMap for its model. The
 * anonymous DataListener routes a success reply, a failure reply and an illegal reply to three
 * different view callbacks.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.contract.AccountLogoutContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.AccountLogoutModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.AccontLogoutActivity;

import java.util.HashMap;

/**
 * 注销账号 P层
 */
public class AccountLogoutPresenter extends BasePresenter<AccontLogoutActivity> implements AccountLogoutContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Builds a new model on every call and caches nothing, so repeated logout calls never
        // share a model instance.
        return loadModelMap(new AccountLogoutModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Only the first varargs entry is used. Extra models are ignored, and calling with no
        // models throws ArrayIndexOutOfBoundsException.
        iModelMap.put("logout", models[0]);
        return iModelMap;
    }

    @Override
    public void accountLogout() {
        ((AccountLogoutModel) getIModelMap().get("logout")).accountLogout(new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                // If getIView() returns null or the response is null, the result is dropped and
                // the screen gets no callback.
                if (getIView() != null && bResponse != null) {
                    getIView().accountLogoutSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().accountLogoutFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // For an illegal reply the view receives only the message text, not the whole
                    // response.
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
