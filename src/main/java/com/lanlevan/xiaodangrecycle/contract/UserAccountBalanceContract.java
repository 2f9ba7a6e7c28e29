/*
 * Contract for the account balance screen. The Presenter fetches the balance and submits a
 * withdrawal request, and the view receives a success or failure callback for each.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.mvp.IView;
import com.lanlevan.xiaodangrecycle.request.PingAnWithdrawRequest;

public class UserAccountBalanceContract {
    /**
     * Extends IView, so an implementer must also provide whatever IView declares.
     */
    public interface UserAccountBalanceView extends IView {
        void getBalanceSuccess(UserAccountBalanceResponse result);
        void getBalanceFail(UserAccountBalanceResponse data);
        void withdrawSuccess(BResponse result);
        void withdrawFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getBalance();
        void withdraw(PingAnWithdrawRequest pingAnWithdrawRequest);
    }
}
