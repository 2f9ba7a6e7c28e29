/*
 * Declares three phone-binding requests, checkMobile, getBindCode and bindPhoneNumber, each taking
 * a CommonRequest and answered with a plain BResponse. Each step has its own Success and Fail
 * pair, so the view can tell which step failed.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class BindPhoneNumberContract {
    public interface BindPhoneNumberView {
        void checkMobileSuccess(BResponse result);
        void checkMobileFail(BResponse data);
        void getBindCodeSuccess(BResponse result);
        void getBindCodeFail(BResponse data);
        void bindPhoneNumberSuccess(BResponse result);
        void bindPhoneNumberFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void checkMobile(CommonRequest params);
        void getBindCode(CommonRequest params);
        void bindPhoneNumber(CommonRequest params);
    }
}
