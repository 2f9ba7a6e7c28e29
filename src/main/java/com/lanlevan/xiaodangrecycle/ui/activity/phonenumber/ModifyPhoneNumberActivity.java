/*
 * Handles the first step of changing the phone number. The current number arrives in the "mobile"
 * extra and is shown read-only, and the user requests and enters a verification code for it. The
 * code watcher copies the input into code and restyles the next button. Next sends the number and
 * code to the presenter; on success it opens ModifyNewPhoneActivity and closes this screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.phonenumber;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.contract.ModifyPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.ModifyPhoneNumberPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.CountDownTimerUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneNumberActivity extends BaseActivity<ModifyPhoneNumberPresenter>
implements ModifyPhoneNumberContract.ModifyPhoneNumberView{

    private LinearLayout vBack;
    private TextView tvTitle;
    private TextView next;
    /**
     * Declared as a TextView because the number comes from the Intent and is only displayed, never
     * typed.
     */
    private TextView phoneEt;
    private EditText codeEt;
    private String phone;
    private String code;
    private TextView getCode;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected ModifyPhoneNumberPresenter loadPresenter() {
        return new ModifyPhoneNumberPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack=(LinearLayout)findViewById(R.id.v_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        next=(TextView)findViewById(R.id.modify_number_next);
        phoneEt=(TextView)findViewById(R.id.bind_phone);
        codeEt=(EditText)findViewById(R.id.bind_code);
        getCode=(TextView)findViewById(R.id.bind_get_code);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        next.setOnClickListener(this);
        getCode.setOnClickListener(this);
        codeEt.addTextChangedListener(new CodeWatcher());
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.modify_phone_number);
        // Requires extras on the Intent. An empty or missing "mobile" leaves the view unset and
        // phone empty, which later makes get-code do nothing and keeps next inactive.
        phone=getIntent().getExtras().getString("mobile");
        if(!TextUtils.isEmpty(phone)){
            phoneEt.setText(phone);
        }
        mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            // Only the code is checked for emptiness here. phone is sent exactly as read from the
            // Intent, and no loading is shown for this request.
            case R.id.modify_number_next:
                if (!TextUtils.isEmpty(code)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("code",code);
                    mPresenter.modifyPhoneNumber(RsaUtils.encrypt(map));
                } else {
                    toast(getResources().getString(R.string.register_submit_3));
                }
                break;
            // With no phone number the click does nothing and shows no message. Loading is shown
            // after the getCode call is made.
            case R.id.bind_get_code:
                if(!TextUtils.isEmpty(phone)){
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    mPresenter.getCode(RsaUtils.encrypt(map));
                    showLoading(ModifyPhoneNumberActivity.this);
                }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone_number_layout;
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void modifyPhoneNumberSuccess(BResponse response) {
        startActivity(new Intent(ModifyPhoneNumberActivity.this, ModifyNewPhoneActivity.class));
        finish();
    }

    @Override
    public void modifyPhoneNumberFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void getCodeSuccess(BResponse response) {
        toast("验证码已发送");
        mCountDownTimerUtils.start();
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
        if (!isFinishing()) {
            hideLoading();
        }
    }

    @Override
    public void getCodeFail(BResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * Hides loading before showing the message, unlike the same callback in
     * ModifyNewPhoneActivity.
     */
    @Override
    public void illegalFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    protected void requestError() {

    }
    /**
     * Next gets its active background whenever both phone and code are non-empty; no code length
     * is required here.
     */
    class CodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            code = String.valueOf(s);
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                next.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                next.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

}
