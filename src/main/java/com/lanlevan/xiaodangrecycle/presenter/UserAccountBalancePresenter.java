/*
 * Fetches the account balance and submits a withdrawal request through a UserAccountBalanceModel,
 * reporting each outcome to the view. It binds to the contract's UserAccountBalanceView interface
 * rather than to a concrete activity, so any view that implements the interface can use it. Each
 * request looks up its model in a map built fresh by getIModelMap. It pairs the model with a
 * DataListener that turns success, failure and the illegal case into view calls, and delivers
 * nothing when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.contract.UserAccountBalanceContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.UserAccountBalanceModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.PingAnWithdrawRequest;

import java.util.HashMap;

/**
 * 账户余额 P层: the balance of the Ping An account and withdrawing from it, for the balance and
 * the withdraw screens.
 */
public class UserAccountBalancePresenter extends BasePresenter<UserAccountBalanceContract.UserAccountBalanceView> implements UserAccountBalanceContract.Presenter {

    /**
     * A new model and map come back on every call, so getBalance and withdraw never share a model
     * instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new UserAccountBalanceModel());
    }

    /**
     * Both "balance" and "withdraw" resolve to the first model passed; an empty argument list
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("balance", models[0]);
        iModelMap.put("withdraw", models[0]);
        return iModelMap;
    }

    @Override
    public void getBalance() {
        ((UserAccountBalanceModel) getIModelMap().get("balance")).getBalance(new DataListener<UserAccountBalanceResponse>() {
            @Override
            public void successInfo(UserAccountBalanceResponse userAccountBalanceResponse) {
                // The balance reply is forwarded whole; no amount is read or kept by the
                // presenter.
                if (getIView() != null && userAccountBalanceResponse != null) {
                    getIView().getBalanceSuccess(userAccountBalanceResponse);
                }
            }

            @Override
            public void failInfo(UserAccountBalanceResponse userAccountBalanceResponse) {
                if (getIView() != null && userAccountBalanceResponse != null) {
                    getIView().getBalanceFail(userAccountBalanceResponse);
                }
            }

            @Override
            public void failIllegalInfo(UserAccountBalanceResponse userAccountBalanceResponse) {
                if (getIView() != null && userAccountBalanceResponse != null) {
                    getIView().illegalFail(userAccountBalanceResponse.getMessage());
                }
            }
        });
    }

    /**
     * The withdrawal request is handed to the model as it is; nothing inside it is read or changed
     * here.
     */
    @Override
    public void withdraw(PingAnWithdrawRequest pingAnWithdrawRequest) {
        ((UserAccountBalanceModel) getIModelMap().get("withdraw")).withdraw(pingAnWithdrawRequest, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().withdrawSuccess(bResponse);
                }
            }

            // Only a failure that carries a response object reaches withdrawFail; a null one
            // leaves the view without any result.
            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().withdrawFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
