/*
 * Declares the invite home presenter call and the view callbacks that answer it: success, failure
 * carrying the InviteHomeResponse, or a string message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.InviteHomeResponse;

public class InviteContract {
    public interface InviteView {
        void getInviteInfoSuccess(InviteHomeResponse result);
        void getInviteInfoFail(InviteHomeResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getInviteHomeInfo();
    }
}
