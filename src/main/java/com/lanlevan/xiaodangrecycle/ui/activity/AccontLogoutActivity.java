/*
 * Account-deletion screen: the user must tick an agreement checkbox before the confirm button
 * sends the request through AccountLogoutPresenter. The checkbox only restyles the button, and the
 * real check happens at click time. The protocol link opens AgreementActivity with the
 * logout-policy URL. The presenter answers through the LogoutView callbacks, which hide the
 * loading indicator and then either show the error or clear the login state and restart at the
 * welcome screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.AccountLogoutContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.AccountLogoutPresenter;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AccontLogoutActivity extends BaseActivity<AccountLogoutPresenter> implements AccountLogoutContract.LogoutView {

    private LinearLayout vBack;
    private TextView tvTitle;
    private CheckBox cb;
    private TextView protocolTv;
    private TextView confirm;


    @Override
    protected AccountLogoutPresenter loadPresenter() {
        // Supplies the presenter whose accountLogout call is made from the confirm button below.
        return new AccountLogoutPresenter();
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);

        cb = findViewById(R.id.cb);
        protocolTv = findViewById(R.id.protocol);
        confirm = findViewById(R.id.confirm);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        protocolTv.setOnClickListener(this);
        confirm.setOnClickListener(this);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only swaps the confirm button's background to show whether deletion is enabled.
                // Clicks are still accepted while unchecked and are rejected in otherViewClick.
                if (b) {
                    confirm.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                } else {

                    confirm.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                }

                // Reports the checkbox change to the analytics SDK as a view click.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

    }


    @Override
    protected void initData() {
        tvTitle.setText("注销账号");

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.protocol:
                goProtocal();
                break;
            case R.id.confirm:
                // The request is sent only with the box ticked; otherwise a toast asks the user to
                // agree first.
                if (cb.isChecked()) {
                    mPresenter.accountLogout();
                    showLoading(this);
                } else {
                    toast(getResources().getString(R.string.logout_agree_protacl));
                }

                break;
        }
    }

    private void goProtocal() {
        Intent intent = new Intent(this, AgreementActivity.class);
        // AgreementActivity reads the "url" and "title" extras in its initData, so these keys must
        // stay in step with it.
        intent.putExtra("url", IBuildConfig.APP_LOGOUT_POLICY);
        intent.putExtra("title", getString(R.string.web_user_logout_pro));
        startActivity(intent);
    }

    @Override
    public void accountLogoutSuccess(BResponse data) {
        toast("注销成功！");
        hideLoading();
        LoginManager.clearLoginStatus();
        Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, this one included, so
        // Back cannot return to screens of the deleted account.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void accountLogoutFail(BResponse data) {
        hideLoading();
        // Shows the server's message carried in the failed response.
        toast(data.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_logout_layout;
    }
}
