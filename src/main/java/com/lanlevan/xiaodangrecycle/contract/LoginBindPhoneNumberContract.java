/*
 * Declares three presenter steps for binding a phone number at login: checking the mobile,
 * requesting a bind code and binding. Each takes a CommonRequest and has its own success and
 * failure callback on the view. The bind step answers with an RSAResponse and the other two with a
 * BResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class LoginBindPhoneNumberContract {
    public interface LoginBindPhoneNumberView {
        void checkMobileSuccess(BResponse result);
        void checkMobileFail(BResponse data);
        void getBindCodeSuccess(BResponse result);
        void getBindCodeFail(BResponse data);
        void bindPhoneNumberSuccess(RSAResponse result);
        void bindPhoneNumberFail(RSAResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void checkMobile(CommonRequest params);
        void getBindCode(CommonRequest params);
        void bindPhoneNumber(CommonRequest params);
    }
}
