package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Screen shown after a refund application: the application can be withdrawn.
 */
public class DrawBackSuccessContract {
    public interface DrawBackView {
        void cancelDrawBackSuccess(BResponse result);
        void cancelDrawBackFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void cancelDrawBack(long orderId);
    }
}
