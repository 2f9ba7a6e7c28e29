/*
 * Handles the second step of changing the phone number, where the user enters the new number and a
 * verification code. Both buttons first ask the presenter to check the number, and "type" records
 * which button started that check. checkMobileSuccess reads "type" to send either the code request
 * or the change request. The two TextWatchers copy the fields into phone and code and restyle the
 * buttons. On a successful change, the number captured when the request was sent is saved to
 * Preferences and the screen closes.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.phonenumber;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.contract.ModifyNewPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.ModifyNewPhoneNumberPresenter;
import com.lanlevan.xiaodangrecycle.util.CountDownTimerUtils;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyNewPhoneActivity extends BaseActivity<ModifyNewPhoneNumberPresenter>
        implements ModifyNewPhoneNumberContract.ModifyNewPhoneNumberView{
    private LinearLayout vBack;
    private TextView tvTitle;
    private EditText phoneEt,codeEt;
    private String phone;
    private String code;
    private TextView getCode;
    private TextView confirm;
    /**
     * Created in initData and started only after a code has been sent successfully.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * The number sent with the pending change request.
     */
    private String changingPhone;
    /**
     * Set just before each checkMobile call and read when its callback arrives, so a second click
     * before the callback changes which follow-up request is sent.
     */
    private int type=0;//1：获取验证码 2：确定

    @Override
    protected ModifyNewPhoneNumberPresenter loadPresenter() {
        return new ModifyNewPhoneNumberPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack=(LinearLayout)findViewById(R.id.v_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        phoneEt=(EditText)findViewById(R.id.bind_phone);
        codeEt=(EditText)findViewById(R.id.bind_code);
        getCode=(TextView)findViewById(R.id.bind_get_code);
        confirm=(TextView)findViewById(R.id.confirm);
    }


    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        confirm.setOnClickListener(this);
        getCode.setOnClickListener(this);
        phoneEt.addTextChangedListener(new PhoneWatcher());
        codeEt.addTextChangedListener(new CodeWatcher());
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.modify_phone_number);
        mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            // An empty field and a number rejected by isMobileNumber get different toasts; only a
            // number that passes both checks shows loading and starts the check.
            case R.id.bind_get_code:
                type=1;
                if (!TextUtils.isEmpty(phone)) {
                    if (PhoneNumberUtils.isMobileNumber(phone)) {
                        showLoading(ModifyNewPhoneActivity.this);
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        mPresenter.checkMobile(RsaUtils.encrypt(map));
                    } else {
                        toast(getResources().getString(R.string.register_submit_4));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
                break;
            // Confirm checks only that both fields are present, not their format or length, so a
            // code shorter than 6 characters is still sent.
            case R.id.confirm:
                type=2;
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        showLoading(ModifyNewPhoneActivity.this);
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        map.put("code", code);
                        mPresenter.checkMobile(RsaUtils.encrypt(map));
                    } else {
                        toast(getResources().getString(R.string.register_submit_3));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_new_phone_layout;
    }

    @Override
    public void modifyPhoneNumberSuccess(BResponse response) {
        Log.d("userphone","modifyPhoneNumberSuccess="+phone);
        // Saves the number sent with the request, so an edit made while it was pending is not
        // saved.
        Preferences.savePhone(changingPhone);
        toast("手机号修改成功");
        finish();
    }

    @Override
    public void modifyPhoneNumberFail(BResponse response) {
        toast(response.getMessage());
    }

    /**
     * The code field is made focusable and focused here so the received code can be typed right
     * away. Loading is hidden only if the activity is not already finishing.
     */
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
     * A true data flag lets the flow continue, while false or a null response shows a toast
     * instead. Loading is hidden before the follow-up request is sent, so none shows while that
     * request runs.
     */
    @Override
    public void checkMobileSuccess(BResponse response) {
        if(response!=null&&response.getData()){
            hideLoading();
            if(type==1){
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                mPresenter.getCode(RsaUtils.encrypt(map));
            }else {
                Map<String, String> map = new HashMap<>();
                changingPhone = phone;
                map.put("mobile", phone);
                map.put("code", code);
                mPresenter.ModifyNewPhoneNumber(RsaUtils.encrypt(map));
            }
        }else{
            toast("该手机号已注册");
            hideLoading();
        }
    }

    @Override
    public void checkMobileFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected void requestError() {

    }

    /**
     * The timer is null if initData never ran, and it is cancelled before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
    /**
     * Keeps phone in sync with the field. The get-code text colour shows whether isMobileNumber
     * accepts the number, but it does not block clicks. The confirm background here needs only
     * both fields to be non-empty.
     */
    class PhoneWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phone = String.valueOf(s);
            if(PhoneNumberUtils.isMobileNumber(phone)){
                getCode.setTextColor(getResources().getColor(R.color.app_themes_color));
            }else{
                getCode.setTextColor(getResources().getColor(R.color.thirty_tab_select));
            }
            if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(phone)) {
                confirm.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                confirm.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    /**
     * Unlike PhoneWatcher, this watcher gives confirm its active background only when the code is
     * exactly 6 characters long; for example, "12345" keeps the inactive background until a sixth
     * character is typed.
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
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)&&code.length()==6) {
                confirm.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                confirm.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }
}
