/*
 * Binds a phone number to an account reached through an authorization code passed in the intent's
 * "code" extra. Both the get-code button and the bind button first call checkMobile; type records
 * which one started it, and checkMobileSuccess then continues with getBindCode or bindPhoneNumber.
 * On a successful bind the number and token are stored. A stored invite code, if any, is
 * submitted, then login is completed: the user profile is fetched in saveUserId, events are posted
 * and the screen closes. The two text watchers keep phone and smsCode in step with the inputs and
 * restyle the buttons.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.PersonalRespone;
import com.lanlevan.xiaodangrecycle.bean.PhoneLoginResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.LoginBindPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.event.BindMobileEvent;
import com.lanlevan.xiaodangrecycle.event.LoginSuccessEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateUnReadMsgCountEvent;
import com.lanlevan.xiaodangrecycle.event.UpdateUserAvatarEvent;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.LoginBindPhoneNumberPresenter;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.CountDownTimerUtils;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginBindNumberActivity extends BaseActivity<LoginBindPhoneNumberPresenter> implements LoginBindPhoneNumberContract.LoginBindPhoneNumberView {
    private LinearLayout vBack;
    private TextView tvTitle;
    private EditText phoneEt, codeEt;
    private TextView getCode, bind;
    private String from = "";
    /**
     * Parsed from the decrypted bind response; its token is what gets saved as the login token.
     */
    private PhoneLoginResponse.DataBean dataBean = null;
    /**
     * Mirror of the phone input, updated only by PhoneWatcher. It is null until the first edit,
     * which TextUtils.isEmpty treats as empty.
     */
    private String phone;
    /**
     * Mirror of the code input, updated only by CodeWatcher, and null until first typed.
     */
    private String smsCode;
    private String code;  //授权code
    private int type = 0;   //1-获取验证码 2-绑定手机号
    private CountDownTimerUtils mCountDownTimerUtils; //定时器类
    /**
     * The number sent with the pending bind request.
     */
    private String bindingPhone;

    @Override
    protected LoginBindPhoneNumberPresenter loadPresenter() {
        return new LoginBindPhoneNumberPresenter();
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
        // 60000 ms in 1000 ms ticks gives a 60-step countdown shown on the get-code button.
        mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
        Bundle bundle = getIntent().getExtras();
        // Without extras the authorization code becomes an empty string, which is still sent in
        // the check and bind requests.
        if (bundle != null) {
            code = bundle.getString("code");
        } else {
            code = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_number_layout;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.bind_get_code:
                // type must be set before checkMobile so that checkMobileSuccess knows to request
                // an SMS code next.
                type = 1;
                if (!TextUtils.isEmpty(phone)) {
                    if (PhoneNumberUtils.isMobileNumber(phone)) {  //先校验这个手机号是否已经绑定过了
                        showLoading(this);
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        // This check sends the authorization code along with the number, while the
                        // bind path below sends only the number.
                        map.put("code", code);
                        mPresenter.checkMobile(RsaUtils.encrypt(map));
                    } else {
                        toast(getResources().getString(R.string.register_submit_4));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
                break;
            case R.id.login_bt:
                // type 2 makes checkMobileSuccess go on to the bind request.
                type = 2;
                if (!TextUtils.isEmpty(phone)) {
                    // Only emptiness of smsCode is tested here; the six-character rule in
                    // CodeWatcher affects button styling only.
                    if (!TextUtils.isEmpty(smsCode)) {
                        showLoading(this);
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        mPresenter.checkMobile(RsaUtils.encrypt(map));
                    } else {
                        toast(getResources().getString(R.string.register_submit_3));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
                break;
        }
    }

    /**
     * Colours the get-code button by whether the text passes PhoneNumberUtils.isMobileNumber. It
     * sets the bind button's active background when both fields are non-empty.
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
            if (PhoneNumberUtils.isMobileNumber(phone)) {
                getCode.setTextColor(getResources().getColor(R.color.app_themes_color));
            } else {
                getCode.setTextColor(getResources().getColor(R.color.thirty_tab_select));
            }
            if (!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phone)) {
                bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    /**
     * The bind button gets the active background only when the phone is non-empty and the code is
     * exactly 6 characters, so "12345" keeps it inactive.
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
            smsCode = String.valueOf(s);
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && smsCode.length() == 6) {
                bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            } else {
                bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    /**
     * Fetches the profile, decrypts the RSA payload into PersonalRespone.DataBean, then saves the
     * id and avatar, posts the avatar event, records the login with SensorUtils, sets the push
     * alias and asks for the unread count. It is started just before finish(), and its observer is
     * given the application instance rather than this activity.
     */
    private void saveUserId() {
        HttpManager.createApiService().getPersonInfo().compose(new CommonTransformer<RSAResponse>()).subscribe(new CommonObserver<RSAResponse>(YHApplication.getInstance()) {
            @Override
            public void onNext(RSAResponse response) {
                if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                    Gson gson = new Gson();
                    PersonalRespone.DataBean food = gson.fromJson(RsaUtils.getDecryptStr(response), PersonalRespone.DataBean.class);
                    Preferences.saveUserId(String.valueOf(food.getId()));
                    Preferences.saveUserAvatar(food.getAvatar());
                    RxBus.getIntanceBus().post(new UpdateUserAvatarEvent(food.getAvatar()));
                    //记录神策数据
                    SensorUtils.getInstance().SensorLogin(String.valueOf(food.getId()));
                    //设置极光推送别名，序号取当前时间戳后7位
                    String userId = String.valueOf(System.currentTimeMillis());
                    // The sequence number is the last 7 digits of the current millisecond time, so
                    // it always fits in an int. A time ending in 0123456 gives 123456. The alias
                    // is the user id saved just above.
                    JPushInterface.setAlias(LoginBindNumberActivity.this, Integer.parseInt(userId.substring(userId.length() - 7)), Preferences.getUserId());
                    //获取用户未读消息
                    RxBus.getIntanceBus().post(new UpdateUnReadMsgCountEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Stores the bound number and the new token. If an invite code was stored earlier it is
     * submitted first, and login completes only when that call returns the success code. Without
     * one, login completes at once. Completing means a toast, saveUserId, the homepage-refresh and
     * login events, and finish.
     */
    @Override
    public void bindPhoneNumberSuccess(RSAResponse response) {
        if (response != null) {
            Gson gson = new Gson();
            dataBean = gson.fromJson(RsaUtils.getDecryptStr(response), PhoneLoginResponse.DataBean.class);
        }
        RxBus.getIntanceBus().post(new BindMobileEvent());   //绑定成功后通知个人中心修改个人信息
        Preferences.savePhone(bindingPhone);
        Preferences.saveToken(dataBean.getToken());
        Log.d("dataBean", "bindPhoneNumberSuccess-----getInviteCode:" + Preferences.getInviteCode());
        if (!TextUtils.isEmpty(Preferences.getInviteCode())) {  //说明之前填写过邀请码
            HttpManager.createApiService().commitInviteCode(Preferences.getInviteCode())
                    .compose(new CommonTransformer<BResponse>())
                    .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                        @Override
                        public void onNext(BResponse bResponse) {
                            if (bResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                // The stored invite code is cleared only when the server returns
                                // true, but login completes whenever the response code is a
                                // success.
                                if (bResponse.getData()) {
                                    Preferences.saveInviteCode("");  //删除邀请码
                                }
                                toast(getString(R.string.login_success_toast));
                                saveUserId();
                                RxBus.getIntanceBus().post(new RefreshHomepageEvent());   //通知首页刷新
                                RxBus.getIntanceBus().post(new LoginSuccessEvent());   //通知登录成功
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            toast(getString(R.string.login_success_toast));
            saveUserId();
            RxBus.getIntanceBus().post(new RefreshHomepageEvent());   //通知首页刷新
            RxBus.getIntanceBus().post(new LoginSuccessEvent());   //通知登录成功
            finish();
        }
    }

    @Override
    public void bindPhoneNumberFail(RSAResponse response) {
        toast(response.getMessage());
    }

    /**
     * Starts the 60-second countdown and moves focus to the code field so the user can type the
     * SMS code.
     */
    @Override
    public void getBindCodeSuccess(BResponse response) {
        toast("验证码已发送");
        mCountDownTimerUtils.start();
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
        // hideLoading is skipped once the activity is finishing.
        if (!isFinishing()) {
            hideLoading();
        }
    }

    @Override
    public void getBindCodeFail(BResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(response.getMessage());
    }

    @Override
    public void checkMobileSuccess(BResponse response) {
        // The loading view is hidden before the follow-up request, so getBindCode or
        // bindPhoneNumber runs without it.
        if (response != null && response.getData()) {  //true--允许绑定  false--不允许绑定
            hideLoading();
            if (type == 1) {
                Map<String, String> mapPhone = new HashMap<>();
                mapPhone.put("mobile", phone);
                mPresenter.getBindCode(RsaUtils.encrypt(mapPhone));
            } else {
                Map<String, String> map = new HashMap<>();
                // The number is saved at the moment of binding, so edits to the field while the
                // request is pending do not change what bindPhoneNumberSuccess stores.
                bindingPhone = phone;
                map.put("mobile", phone);
                map.put("code", code);
                map.put("smsCode", smsCode);
                mPresenter.bindPhoneNumber(RsaUtils.encrypt(map));
            }
        } else {
            // A false or null response is treated as the number already being registered.
            toast("该手机号已注册");
            hideLoading();
        }
    }

    @Override
    public void checkMobileFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Only a toast; the loading view shown before checkMobile is not hidden here.
     */
    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    @Override
    protected void requestError() {

    }

    /**
     * Cancelling the timer stops its ticks from updating the get-code button after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
