/*
 * Logs the user out and checks the app version. Each is one service call, composed with a
 * CommonTransformer and observed by a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.BuildConfig;
import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 设置: 退出登录与版本检查 M层
 */
public class LogoutModel extends BaseModel {

    public void logout(DataListener<BResponse> listener) {
        getHttpService().logout()
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getAppVersionCode(String channel, DataListener<AppVersionResponse> listener) {
        // Besides the caller's channel, the request carries BuildConfig.VERSION_NAME, the version
        // name fixed at build time. Callers therefore never pass the version themselves.
        getHttpService().getRecycleAppVersion(channel, BuildConfig.VERSION_NAME)
                .compose(new CommonTransformer<AppVersionResponse>())
                .subscribe(new DataObserver<>(listener, AppVersionResponse::getCode));
    }
}
