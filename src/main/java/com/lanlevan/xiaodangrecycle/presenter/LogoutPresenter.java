/*
 * Sends logout and app-version requests for the settings screen through LogoutModel and passes
 * each result to the SettingActivity view. Every public call first asks getIModelMap for a model,
 * so each request runs on a newly built LogoutModel that is looked up by key and cast. Results
 * come back through a DataListener with three outcomes. Success and ordinary failure hand the
 * whole response to the view, while the illegal case passes only its message to illegalFail. A
 * callback that finds no view or a null response makes no view call, so that result is dropped.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.contract.LogoutContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.LogoutModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.SettingActivity;

import java.util.HashMap;

/**
 * 设置: 退出登录与版本检查 P层
 */
public class LogoutPresenter extends BasePresenter<SettingActivity> implements LogoutContract.Presenter {

    /**
     * Builds a new LogoutModel and a new map on every call, so no model state carries over from
     * one request to the next.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new LogoutModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Both keys point at the same models[0], and any further models passed in are ignored. An
        // empty argument list would throw ArrayIndexOutOfBoundsException here.
        iModelMap.put("logout", models[0]);
        iModelMap.put("version", models[0]);
        return iModelMap;
    }

    @Override
    public void logout() {
        ((LogoutModel) getIModelMap().get("logout")).logout(new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().logoutSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().logoutFail(bResponse);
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
     * The channel string goes to the model unchanged; the presenter does not check it.
     */
    @Override
    public void getAppVersionCode(String channel) {
        ((LogoutModel) getIModelMap().get("version")).getAppVersionCode(channel, new DataListener<AppVersionResponse>() {
            @Override
            public void successInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().getAppVersionCodeSuccess(appVersionResponse);
                }
            }

            @Override
            public void failInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().getAppVersionCodeFail(appVersionResponse);
                }
            }

            @Override
            public void failIllegalInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().illegalFail(appVersionResponse.getMessage());
                }
            }
        });
    }
}
