/*
 * Pairs one presenter request, accountLogout, with the view's outcomes: a success or failure
 * response body, or illegalFail with a message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class AccountLogoutContract {
    public interface LogoutView {
        void accountLogoutSuccess(BResponse result);
        void accountLogoutFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void accountLogout();
    }
}
