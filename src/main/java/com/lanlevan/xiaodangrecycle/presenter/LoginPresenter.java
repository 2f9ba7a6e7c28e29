/*
 * Runs the four network calls of the login screen for PhoneLoginActivity: requesting an SMS code,
 * logging in with a mobile number, logging in with a WeChat code and submitting an invite code.
 * Each call asks getIModelMap for a map in which one new LoginModel is registered under "sms",
 * "mobile", "wechat" and "invite". It then casts the looked-up entry and passes a DataListener.
 * Success and ordinary failure responses reach per-call view methods, while an illegal failure
 * forwards only its message to illegalFail. Nothing is delivered once the view is detached or when
 * the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.LoginResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.LoginContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.LoginModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;

import java.util.HashMap;

/**
 * 手机号/微信登录 P层
 */
public class LoginPresenter extends BasePresenter<PhoneLoginActivity> implements LoginContract.Presenter {

    /**
     * A new LoginModel is created for every request, so two requests never share a model instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new LoginModel());
    }

    /**
     * All four keys reference models[0], and with no arguments the array access throws. If a key
     * drifts from its lookup string, the lookup returns null and the cast call fails with
     * NullPointerException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("sms", models[0]);
        iModelMap.put("mobile", models[0]);
        iModelMap.put("wechat", models[0]);
        iModelMap.put("invite", models[0]);
        return iModelMap;
    }

    /**
     * The CommonRequest goes straight to the model; this presenter does not check any of its
     * fields.
     */
    @Override
    public void loginGetSms(CommonRequest params) {
        ((LoginModel) getIModelMap().get("sms")).loginGetSms(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().loginGetSmsSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().loginGetSmsFail(bResponse);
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
     * Mobile login replies with a LoginResponse, while the WeChat path replies with an
     * RSAResponse, so the view receives the two kinds of login through separate handlers with
     * different types.
     */
    @Override
    public void loginByMobile(CommonRequest params) {
        ((LoginModel) getIModelMap().get("mobile")).loginByMobile(params, new DataListener<LoginResponse>() {
            @Override
            public void successInfo(LoginResponse loginResponse) {
                if (getIView() != null && loginResponse != null) {
                    getIView().loginByMobileSuccess(loginResponse);
                }
            }

            @Override
            public void failInfo(LoginResponse loginResponse) {
                if (getIView() != null && loginResponse != null) {
                    getIView().loginByMobileFail(loginResponse);
                }
            }

            @Override
            public void failIllegalInfo(LoginResponse loginResponse) {
                if (getIView() != null && loginResponse != null) {
                    getIView().illegalFail(loginResponse.getMessage());
                }
            }
        });
    }

    /**
     * appId and code are forwarded as given, and the result comes back as an RSAResponse.
     */
    @Override
    public void loginByWechat(String appId, String code) {
        ((LoginModel) getIModelMap().get("wechat")).loginByWechat(appId, code, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().loginByWechatSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().loginByWechatFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * Submits the invite code string unchanged. Success and failure go to commitCodeSuccess and
     * commitCodeFail with the whole BResponse.
     */
    @Override
    public void commitCode(String inviteCode) {
        ((LoginModel) getIModelMap().get("invite")).commitCode(inviteCode, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().commitCodeSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().commitCodeFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // As elsewhere, only the message of an illegal failure is passed on.
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
