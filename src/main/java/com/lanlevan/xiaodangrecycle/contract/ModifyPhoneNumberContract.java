/*
 * Declares two presenter calls, requesting a code and modifying the phone number, each taking a
 * CommonRequest. The view receives a BResponse on success or failure, or a string message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class ModifyPhoneNumberContract {
    public interface ModifyPhoneNumberView {
        void modifyPhoneNumberSuccess(BResponse result);
        void modifyPhoneNumberFail(BResponse data);
        void getCodeSuccess(BResponse result);
        void getCodeFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void modifyPhoneNumber(CommonRequest params);
        void getCode(CommonRequest params);
    }
}
