/*
 * Declares three presenter steps for a new phone number: checking the mobile, getting a code and
 * submitting the change, each with a CommonRequest. Every step has success and failure view
 * callbacks carrying a BResponse, and the view also has a message-based failure.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class ModifyNewPhoneNumberContract {
    public interface ModifyNewPhoneNumberView {
        void checkMobileSuccess(BResponse result);
        void checkMobileFail(BResponse data);
        void getCodeSuccess(BResponse result);
        void getCodeFail(BResponse data);
        void modifyPhoneNumberSuccess(BResponse result);
        void modifyPhoneNumberFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void checkMobile(CommonRequest params);
        void getCode(CommonRequest params);
        void ModifyNewPhoneNumber(CommonRequest params);
    }
}
