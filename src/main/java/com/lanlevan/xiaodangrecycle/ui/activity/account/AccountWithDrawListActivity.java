/*
 * Shows the withdrawal detail list screen from its layout and wires only the back control, which
 * closes the activity. No presenter is supplied, so the screen loads no data and ignores request
 * errors.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;

public class AccountWithDrawListActivity extends BaseActivity {
    private LinearLayout vBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_withdraw_detail_list_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // Without a presenter, initData and requestError have nothing to call and are left empty.
        return null;
    }

    @Override
    protected void requestError() {

    }
}
