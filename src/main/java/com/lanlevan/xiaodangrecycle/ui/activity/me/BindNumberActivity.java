/*
 * Binds a mobile number to the account in two steps: send an SMS code to the number, then submit
 * the number together with that code. Both buttons first ask the presenter to check the number,
 * and checkMobileSuccess reads the shared requestCode flag and the current field values to decide
 * whether to request a code or send the bind request. The two text watchers copy each edit into
 * the phone and code fields that the click handlers and callbacks read, and recolour the buttons.
 * Every request puts its parameters in a map and passes it through RsaUtils.encrypt before the
 * presenter call.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.me;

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
import com.lanlevan.xiaodangrecycle.contract.BindPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.event.BindMobileEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.BindPhoneNumberPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.CountDownTimerUtils;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The presenter comes from loadPresenter, and the contract callbacks below report each request's
 * result back to this view.
 */
public class BindNumberActivity extends BaseActivity<BindPhoneNumberPresenter>implements BindPhoneNumberContract.BindPhoneNumberView {
    private LinearLayout vBack;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView bind;
    private TextView tvTitle;
    private String phone;
    private String code;
    private String from = "";
    private CountDownTimerUtils mCountDownTimerUtils;
    private TextView getCode;
    /**
     * True when the pending number check was started by the get-code button.
     */
    private boolean requestCode;
    /**
     * The number sent with the pending bind request.
     */
    private String bindingPhone;

    /**
     * Supplies the presenter that the base class keeps as mPresenter and that every request goes
     * through.
     */
    @Override
    protected BindPhoneNumberPresenter loadPresenter() {
        return new BindPhoneNumberPresenter();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        phoneEt = findViewById(R.id.bind_phone);
        codeEt = findViewById(R.id.bind_code);
        bind = findViewById(R.id.login_bt);
        getCode = findViewById(R.id.bind_get_code);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        getCode.setOnClickListener(this);
        bind.setOnClickListener(this);
        phoneEt.addTextChangedListener(new PhoneWatcher());
        codeEt.addTextChangedListener(new CodeWatcher());
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.bind_phone_number);
        // Counts 60000 ms in 1000 ms steps, so sixty ticks on the get-code view; it is started
        // only from getBindCodeSuccess and cancelled in onDestroy.
        mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_number_layout;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.login_bt:
                // Only emptiness of phone and code is checked here, while the get-code path also
                // runs isMobileNumber on the phone.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        Map<String, String> parms = new HashMap<>();
                        parms.put("mobile", phone);
                        parms.put("code", code);
                        // Clearing the flag routes the check result to the bind branch of
                        // checkMobileSuccess when a code is present.
                        requestCode = false;
                        mPresenter.checkMobile(RsaUtils.encrypt(parms));
                    } else {
                        toast(getResources().getString(R.string.register_submit_3));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
                break;
            case R.id.bind_get_code:
                if (!TextUtils.isEmpty(phone)){
                if (PhoneNumberUtils.isMobileNumber(phone)) {
                    // The loading view is shown only on this path; the callbacks hide it in every
                    // outcome.
                    showLoading(BindNumberActivity.this);
                    requestCode = true;
                    Map<String, String> parms = new HashMap<>();
                    parms.put("mobile", phone);
                    mPresenter.checkMobile(RsaUtils.encrypt(parms));
                }else{
                    toast(getResources().getString(R.string.register_submit_4));
                }
            }else{
                toast(getResources().getString(R.string.register_submit_1));
                }
                break;
        }
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void bindPhoneNumberSuccess(BResponse bPage) {
        // The event is posted before finish so that subscribers learn of the new number even
        // though this screen closes at once.
        RxBus.getIntanceBus().post(new BindMobileEvent());
        // The stored phone is the number sent with the bind request, so an edit made while the
        // request was pending is not saved.
        Preferences.savePhone(bindingPhone);
        toast("绑定成功");
        finish();
    }

    @Override
    public void bindPhoneNumberFail(BResponse bPage) {
        toast(bPage.getMessage());
    }

    @Override
    public void getBindCodeSuccess(BResponse bPage) {
        toast("验证码已发送");
        mCountDownTimerUtils.start();
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
        // Skips hiding the loading view if the activity is already closing when the response
        // arrives.
        if (!isFinishing()) {
            hideLoading();
        }
    }

    @Override
    public void getBindCodeFail(BResponse bPage) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(bPage.getMessage());
    }

    @Override
    public void checkMobileSuccess(BResponse bPage) {
        // Data true means the number is free to bind. If the bind button started the check and a
        // code is typed, the check leads to binding, otherwise to sending a code. So tapping
        // get-code always sends a new code.
        if (bPage != null && (boolean) bPage.getData()) {
            hideLoading();
            // Phone and code are read again here, not captured at click time, so edits made while
            // the check was pending are what get sent.
            if (!requestCode && !TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)){
                Map<String, String> parms = new HashMap<>();
                // Remembered so that bindPhoneNumberSuccess saves the number this request actually
                // carried.
                bindingPhone = phone;
                parms.put("mobile", phone);
                parms.put("code", code);
                mPresenter.bindPhoneNumber(RsaUtils.encrypt(parms));
            }else {
                Map<String, String> parms = new HashMap<>();
                parms.put("mobile", phone);
                mPresenter.getBindCode(RsaUtils.encrypt(parms));
            }
        } else {
            // Reached when the response is null or its data is false, and the toast says the
            // number is already registered.
            toast("该手机号已注册");
            hideLoading();
        }
    }

    @Override
    public void checkMobileFail(BResponse bPage) {
        hideLoading();
        toast(bPage.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating the get-code view after the activity is
        // destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    class PhoneWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // String.valueOf turns the edited text into a string, so clearing the field leaves an
            // empty string that TextUtils.isEmpty treats as missing.
            phone = String.valueOf(editable);
            // The get-code colour is only a hint; the click handler runs the same isMobileNumber
            // check itself.
            if (PhoneNumberUtils.isMobileNumber(phone)) {
                getCode.setTextColor(getResources().getColor(R.color.app_themes_color));
            } else {
                getCode.setTextColor(getResources().getColor(R.color.thirty_tab_select));
            }
            // Unlike CodeWatcher, this highlight needs only a non-empty code, not six characters.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
                bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    class CodeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The code is stored on every edit, so the click handler and checkMobileSuccess always
            // read the latest text.
            code = String.valueOf(editable);
            // For example, with a phone entered, a code of 12345 keeps the plain background and
            // 123456 switches to the highlighted one; this changes only the styling, since the
            // click handler accepts any non-empty code.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && code.length() == 6) {
                bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }
}
