/*
 * Declares fetching one after-sale record and cancelling its application, both by the same long
 * id. Cancellation answers with a plain BResponse, and illegalFail carries a message instead of a
 * response.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Detail of a whole-order refund; the detail arrives encrypted.
 */
public class AfterSaleDetailContract {
    public interface AfterSaleDetailView {
        void getDetailSuccess(RSAResponse result);
        void getDetailFail(RSAResponse data);
        void cancelApplySuccess(BResponse result);
        void cancelApplyFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getDetail(long id);
        void cancelApply(long id);
    }
}
