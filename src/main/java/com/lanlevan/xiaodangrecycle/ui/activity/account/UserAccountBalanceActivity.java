/*
 * Account balance screen. initData asks the presenter for the balance, and getBalanceSuccess
 * writes the cash amount into the balance view. It also stores the open status that decides where
 * a withdraw tap leads. Clicks dispatch by view id to finish, open a help web page, open the
 * withdraw or add-card screen, open bank card management, or open either detail list. Failure
 * callbacks show the response's message, the passed message, or the generic request error.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.contract.UserAccountBalanceContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.UserAccountBalancePresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

/**
 * 用户账户余额界面
 */
public class UserAccountBalanceActivity extends BaseActivity<UserAccountBalancePresenter> implements UserAccountBalanceContract.UserAccountBalanceView {

    private LinearLayout vBack;
    private TextView questionTv;
    private TextView accountBalanceTv;
    private TextView withDrawTv;
    private RelativeLayout bankCardManageLayout;
    private TextView toAccountDetailTv;
    private TextView toWithdrawDetailTv;
    /**
     * Starts true, so a withdraw tap before the balance response arrives goes to the withdraw
     * screen; getBalanceSuccess overwrites it with the open status.
     */
    private boolean isBindBankCard = true;

    @Override
    protected void requestError() {
        toast(R.string.request_error);
    }

    @Override
    protected UserAccountBalancePresenter loadPresenter() {
        return new UserAccountBalancePresenter();
    }

    @Override
    protected void initData() {
        mPresenter.getBalance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = findViewById(R.id.v_back);
        questionTv = findViewById(R.id.question_tv);
        accountBalanceTv = findViewById(R.id.account_balance_tv);
        withDrawTv = findViewById(R.id.withdraw_tv);
        bankCardManageLayout = findViewById(R.id.bank_card_manage_layout);
        toAccountDetailTv = findViewById(R.id.to_account_detail_list);
        toWithdrawDetailTv = findViewById(R.id.to_withdraw_detail_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_account_balance_layout;
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        questionTv.setOnClickListener(this);
        accountBalanceTv.setOnClickListener(this);
        withDrawTv.setOnClickListener(this);
        bankCardManageLayout.setOnClickListener(this);
        toAccountDetailTv.setOnClickListener(this);
        toWithdrawDetailTv.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Ids without a case do nothing.
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.question_tv:
                JumpUtils.jumpToCommonWebActivity(this, "");
                break;
            case R.id.withdraw_tv:
                // Goes to the withdraw screen when the account is marked open; otherwise sends the
                // user to add a bank card first.
                if (isBindBankCard) {
                    JumpUtils.jumpToAccountWithDrawActivity(this);
                } else {
                    JumpUtils.jumpToAddBankCardActivity(this);
                }
                break;
            case R.id.bank_card_manage_layout:
                JumpUtils.jumpToBankCardManageActivity(this);
                break;
            case R.id.to_account_detail_list:
                JumpUtils.jumpToAccountDetailListActivity(this);
                break;
            case R.id.to_withdraw_detail_list:
                JumpUtils.jumpToAccountWithDrawlListActivity(this);
                break;
        }
    }

    @Override
    public void getBalanceSuccess(UserAccountBalanceResponse balanceResponse) {
        // When data is null, neither the shown balance nor isBindBankCard changes, so both keep
        // their previous values.
        if (balanceResponse.getData() != null) {
            accountBalanceTv.setText(balanceResponse.getData().getCashAmt());
            isBindBankCard = balanceResponse.getData().getOpenStatus();
        }
    }

    @Override
    public void getBalanceFail(UserAccountBalanceResponse balanceResponse) {
        // Shows the message carried by the failed balance response.
        toast(balanceResponse.getMessage());
    }

    @Override
    public void withdrawSuccess(BResponse response) {

    }

    @Override
    public void withdrawFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }
}
