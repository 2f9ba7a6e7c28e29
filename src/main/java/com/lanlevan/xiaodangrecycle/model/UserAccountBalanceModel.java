/*
 * Reads the account balance and submits a withdrawal from it. Each works by composing a
 * getHttpService() call with CommonTransformer and subscribing a DataObserver that reports to the
 * listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.PingAnWithdrawRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 账户余额 M层: the balance of the Ping An account and withdrawing from it.
 */
public class UserAccountBalanceModel extends BaseModel {

    public void getBalance(DataListener<UserAccountBalanceResponse> listener) {
        getHttpService().getAccountBalance()
                .compose(new CommonTransformer<UserAccountBalanceResponse>())
                .subscribe(new DataObserver<>(listener, UserAccountBalanceResponse::getCode));
    }

    /**
     * The withdrawal's details travel in the PingAnWithdrawRequest as the caller built it, and the
     * reply type is BResponse, read through getCode.
     */
    public void withdraw(PingAnWithdrawRequest pingAnWithdrawRequest, DataListener<BResponse> listener) {
        getHttpService().accountWithdraw(pingAnWithdrawRequest)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
