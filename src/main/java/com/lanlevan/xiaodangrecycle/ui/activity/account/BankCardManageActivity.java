/*
 * Screen with a back control and an add-card row. initView finds both views, and initListener
 * registers the activity as their click listener. otherViewClick dispatches by view id, finishing
 * on back or opening the add-bank-card screen. No presenter is used, so loadPresenter returns
 * null.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

/**
 * 银行卡管理界面
 */
public class BankCardManageActivity extends BaseActivity {

    private LinearLayout vBack;
    private LinearLayout addBankCardLayout;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        addBankCardLayout = findViewById(R.id.add_bank_card_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_manage_layout;
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        addBankCardLayout.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Ids without a matching case fall to default and do nothing.
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.add_bank_card_layout:
                JumpUtils.jumpToAddBankCardActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void requestError() {

    }
}
