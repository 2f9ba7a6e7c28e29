/*
 * Declares one presenter call that opens an account from a request object, with view callbacks
 * that receive a BResponse on success or failure, or a string message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.OpenPingAnAccountRequest;

public class OpenPingAnAccountContract {
    public interface OpenPingAnAccountView {
        void openAccountSuccess(BResponse result);
        void openAccountFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void openAccount(OpenPingAnAccountRequest openPingAnAccountRequest);
    }
}
