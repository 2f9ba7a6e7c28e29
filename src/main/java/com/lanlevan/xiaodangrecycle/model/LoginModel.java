/*
 * Covers login: requesting an SMS code, logging in by mobile, logging in with an app id and code
 * pair, and submitting an invite code. Each method makes one service call, composes it with a
 * CommonTransformer and subscribes a DataObserver built from the listener and the response's code
 * getter. Nothing is stored between calls.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.LoginResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 手机号/微信登录 M层
 */
public class LoginModel extends BaseModel {

    public void loginGetSms(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().loginGetSms(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void loginByMobile(CommonRequest params, DataListener<LoginResponse> listener) {
        getHttpService().loginByMobile(params)
                .compose(new CommonTransformer<LoginResponse>())
                .subscribe(new DataObserver<>(listener, LoginResponse::getCode));
    }

    /**
     * appId and code are sent as plain strings. The answer is an RSAResponse, not the
     * LoginResponse that loginByMobile returns.
     */
    public void loginByWechat(String appId, String code, DataListener<RSAResponse> listener) {
        getHttpService().loginByWechat(appId, code)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * Only the invite code is sent, and a plain BResponse comes back.
     */
    public void commitCode(String inviteCode, DataListener<BResponse> listener) {
        getHttpService().commitInviteCode(inviteCode)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
