/*
 * Submits an account-opening request for PersonalAccountCreateActivity. openAccount builds a new
 * OpenPingAnAccountModel through getIModelMap, takes it under "open" and hands over the
 * OpenPingAnAccountRequest unchanged. Its DataListener sends success and failure BResponses to
 * openAccountSuccess and openAccountFail, and only the message to illegalFail. When the view is
 * gone or the reply is null, nothing is reported.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.contract.OpenPingAnAccountContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.OpenPingAnAccountModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.OpenPingAnAccountRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.account.PersonalAccountCreateActivity;

import java.util.HashMap;

/**
 * 开通个人账户 P层: opens the user's Ping An account.
 */
public class OpenPingAnAccountPresenter extends BasePresenter<PersonalAccountCreateActivity> implements OpenPingAnAccountContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new OpenPingAnAccountModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Only one key is stored. The cast in openAccount expects models[0] to be an
        // OpenPingAnAccountModel.
        iModelMap.put("open", models[0]);
        return iModelMap;
    }

    /**
     * Each call creates a new model and sends a new request, so calling twice sends two requests;
     * the presenter keeps no record of one in flight.
     */
    @Override
    public void openAccount(OpenPingAnAccountRequest openPingAnAccountRequest) {
        ((OpenPingAnAccountModel) getIModelMap().get("open")).openAccount(openPingAnAccountRequest, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().openAccountSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().openAccountFail(bResponse);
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
}
