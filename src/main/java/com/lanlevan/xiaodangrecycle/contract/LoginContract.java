/*
 * Declares the login screen's presenter calls. Requesting an SMS code and logging in by mobile
 * both take a CommonRequest, WeChat login takes an app id and a code, and commitCode sends an
 * invite code string. Each call has success and failure callbacks on the view, carrying a
 * LoginResponse, an RSAResponse or a BResponse depending on the call, plus a string-message
 * failure.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.LoginResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class LoginContract {
    public interface LoginView {
        void loginGetSmsSuccess(BResponse result);
        void loginGetSmsFail(BResponse data);
        void loginByMobileSuccess(LoginResponse result);
        void loginByMobileFail(LoginResponse data);
        void loginByWechatSuccess(RSAResponse result);
        void loginByWechatFail(RSAResponse data);
        void commitCodeSuccess(BResponse result);
        void commitCodeFail(BResponse data);
        void checkMobileSuccess(BResponse result);
        void checkMobileFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void loginGetSms(CommonRequest params);
        void loginByMobile(CommonRequest params);
        void loginByWechat(String appId, String code);
        void commitCode(String inviteCode);
    }
}
