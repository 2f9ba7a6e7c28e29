/*
 * Signs a user in on a phone login screen, either with a mobile number plus SMS code or through
 * WeChat authorization. Clicks are routed by otherViewClick, which checks the network, the
 * agreement checkbox and the phone format, then hands RSA-encrypted parameters to LoginPresenter,
 * whose results return through the LoginContract.LoginView callbacks. The WeChat path is split:
 * sendReq opens WeChat, and the auth code arrives later as a LoginEvent on RxBus, which the
 * subscription made in initData forwards to the presenter. Both paths save the token, then either
 * submit a stored invite code (ending in MainActivity) or call loginSuccess; subscriptions and the
 * countdown are released in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.LoginResponse;
import com.lanlevan.xiaodangrecycle.bean.PersonalRespone;
import com.lanlevan.xiaodangrecycle.bean.PhoneLoginResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.LoginContract;
import com.lanlevan.xiaodangrecycle.event.BindMobileEvent;
import com.lanlevan.xiaodangrecycle.event.LoginEvent;
import com.lanlevan.xiaodangrecycle.event.LoginSuccessEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateUnReadMsgCountEvent;
import com.lanlevan.xiaodangrecycle.event.UpdateUserAvatarEvent;
import com.lanlevan.xiaodangrecycle.event.WXCancelLoginEvent;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.LoginPresenter;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.AgreementActivity;
import com.lanlevan.xiaodangrecycle.util.CountDownTimerUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.WXShareUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机登录
 */
public class PhoneLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    private LinearLayout vBack;
    private TextView tvTitle;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView bind;
    private TextView getCode;
    /**
     * Bound to the getCode view in initData, started only after the server confirms the SMS was
     * sent, and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Assigned in initData, so registerRxBus must not run before that; unregisterRxBus checks for
     * null because onDestroy can run without initData having set it.
     */
    private RxBus rxBus;
    /**
     * code holds the SMS code typed in codeEt. The WeChat auth code from a LoginEvent is kept
     * separately.
     */
    private String code,phone;
    /**
     * Must be ticked before either the mobile or the WeChat login proceeds; otherwise protocolTv
     * plays the shake animation instead.
     */
    private CheckBox checkBox;
    private LinearLayout wxLoginLayout;
    /**
     * initView uses the first and the last 《 as the starts of the two clickable spans, so this
     * text must name the service agreement first and the privacy agreement second.
     */
    private String protocolStr = "已阅读并同意《平台服务协议》 和《用户隐私协议》";
    private TextView protocolTv;
    /**
     * The WeChat and mobile flows each use their own dialog, so each can fail or close its own;
     * loginSuccess receives whichever one started the login.
     */
    private LoadingDialog wxLoading;
    private LoadingDialog mobileLoading;
    /**
     * Loaded in initView and played on protocolTv whenever a login is attempted with the checkbox
     * unticked.
     */
    private Animation animation=null;
    /**
     * bundle and intent are rebuilt on every goWeb call; they hold no state between calls.
     */
    private Bundle bundle=null;
    private Intent intent=null;
    /**
     * Set from the decrypted WeChat login response; its token decides between binding a number and
     * finishing the login.
     */
    private PhoneLoginResponse.DataBean dataBean=null;

    //取消订阅
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    //订阅
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Errors raised inside an event handler are only logged under a fixed tag, so a failing
        // handler does not reach the caller.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        // Stored under this activity as key, so unSubscribe(this) in unregisterRxBus disposes
        // every subscription made here at once.
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login_layout;
    }


    @Override
    protected void requestError() {
        if (!isFinishing()){
            LoadingUtils.getInstance().loadingFail();
        }
    }

    @Override
    protected LoginPresenter loadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        phoneEt = (EditText) findViewById(R.id.bind_phone);
        codeEt = (EditText) findViewById(R.id.bind_code);
        bind = (TextView) findViewById(R.id.login_bt);
        getCode = (TextView) findViewById(R.id.bind_get_code);
        checkBox = (CheckBox) findViewById(R.id.login_cb);
        wxLoginLayout = (LinearLayout) findViewById(R.id.wx_login);
        protocolTv = (TextView) findViewById(R.id.protocol_tv);
        animation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(protocolStr);
        // The span runs from the first 《 over the bracketed name including both brackets: "已阅读并同意"
        // is 6 characters, so serviceIndex is 6 and the 8-character "《平台服务协议》" gives the span 6 to
        // 14.
        int serviceIndex = protocolStr.indexOf("《");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goWeb(1);
                // Reports the span click to the Sensors Data helper, since the span is not a view
                // with its own click listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Gives the link text its own color and removes the default underline a
                // ClickableSpan would draw.
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        }, serviceIndex, serviceIndex + "《平台服务协议》".length(), 0);
        // After "《平台服务协议》" (ending at 14) comes the 2-character " 和", so privacyIndex is 16 and
        // the span covers 16 to 24, the end of the 24-character string.
        int privacyIndex = protocolStr.lastIndexOf("《");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goWeb(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        }, privacyIndex, privacyIndex + "《用户隐私协议》".length(), 0);
        //设置部分文字点击事件
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing SPANNABLE keeps the ClickableSpans on the text so LinkMovementMethod can
        // dispatch clicks to them.
        protocolTv.setText(spanStr, TextView.BufferType.SPANNABLE);
        //点击高亮背景色设置为透明
        protocolTv.setHighlightColor(Color.parseColor("#00000000"));
        // Both dialogs are created once here and reconfigured each time a login shows them.
        wxLoading = new LoadingDialog(this);
        mobileLoading = new LoadingDialog(this);
    }

    /**
     * Type 1 opens the service agreement URL and any other value opens the privacy policy; both
     * pass "url" and "title" extras to AgreementActivity.
     */
    private void goWeb(int type) {
        if (type==1){
            bundle=new Bundle();
            intent=new Intent(this, AgreementActivity.class);
            bundle.putString("url",  IBuildConfig.APP_SERVICE_AGREEMENT);
            bundle.putString("title",getString(R.string.web_user_pro));
        }else{
            bundle=new Bundle();
            intent=new Intent(this, AgreementActivity.class);
            bundle.putString("url", IBuildConfig.APP_PROTECTION_POLICY);
            bundle.putString("title",getString(R.string.web_user_pro));
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        // The back, get-code, login and WeChat views share the activity as click listener;
        // otherViewClick switches on the view id.
        vBack.setOnClickListener(this);
        getCode.setOnClickListener(this);
        bind.setOnClickListener(this);
        phoneEt.addTextChangedListener(new PhoneWatcher());
        codeEt.addTextChangedListener(new CodeWatcher());
        wxLoginLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Stores the WeChat API in a static field on IBuildConfig and registers the app id; the
        // wx_login click relies on it being set here before sendReq.
        IBuildConfig.wx_api = WXAPIFactory.createWXAPI(this, IBuildConfig.WX_APP_ID, true);
        IBuildConfig.wx_api.registerApp(IBuildConfig.WX_APP_ID);
        tvTitle.setText(R.string.phone_login_title);
        // Counts down 60000 ms in 1000 ms steps, that is sixty one-second ticks shown on getCode.
        mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000L, 1000L);
        rxBus = RxBus.getIntanceBus();
        // A LoginEvent carries the WeChat auth code obtained after sendReq; it is exchanged by the
        // presenter together with the app id, and the answer arrives in loginByWechatSuccess or
        // loginByWechatFail.
        registerRxBus(LoginEvent.class, new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent myCollectionEvent) throws Exception {
                String wxCode = myCollectionEvent.getCode();
                mPresenter.loginByWechat(IBuildConfig.WX_APP_ID,wxCode);
                Log.d("code","code-------------------accept:"+IBuildConfig.WX_APP_ID);
            }
        });
        // A cancelled WeChat authorization marks the WeChat dialog as failed, unless the activity
        // is already destroyed and the dialog can no longer be shown.
        registerRxBus(WXCancelLoginEvent.class, new Consumer<WXCancelLoginEvent>() {
            @Override
            public void accept(WXCancelLoginEvent myCollectionEvent) throws Exception {
                Log.d("WXCancelLoginEvent","WXCancelLoginEvent");
                if (!isDestroyed()){
                    wxLoading.loadFailed();
                }
            };
        });

        // A BindMobileEvent closes this screen.
        registerRxBus(BindMobileEvent.class, new Consumer<BindMobileEvent>() {
            @Override
            public void accept(BindMobileEvent myCollectionEvent) throws Exception {
                finish();
            };
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.bind_get_code:
                // Checks run in order network, non-empty phone, phone format; only when all pass
                // is the request sent and the common loading shown, which loginGetSmsSuccess,
                // loginGetSmsFail or illegalFail close.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    if (!TextUtils.isEmpty(phone)) {
                        if (PhoneNumberUtils.isMobileNumber(phone)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("mobile", phone);
                            // The single "mobile" entry is RSA-encrypted before it reaches the
                            // presenter.
                            mPresenter.loginGetSms(RsaUtils.encrypt(map));
                            LoadingUtils.getInstance().showCommonLoading(this);
                        }else{
                            toast(getResources().getString(R.string.register_submit_4));
                        }
                    }else{
                        toast(getResources().getString(R.string.register_submit_1));
                    }
                }else{
                    toast(R.string.neterror);
                }
                break;
            case R.id.login_bt:
                // Checks run in order network, agreement checkbox, phone present, phone format,
                // code present; the code only needs to be non-empty here, while the six-character
                // rule in CodeWatcher only changes the button background.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    if (checkBox.isChecked()){
                        if (!TextUtils.isEmpty(phone)) {
                            if (PhoneNumberUtils.isMobileNumber(phone)) {
                                if (!TextUtils.isEmpty(code)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("mobile", phone);
                                    map.put("code", code);
                                    // The request goes out before the dialog is shown;
                                    // loginByMobileSuccess or loginByMobileFail later closes or
                                    // fails mobileLoading.
                                    mPresenter.loginByMobile(RsaUtils.encrypt(map));
                                    mobileLoading.setLoadingText(getResources().getString(R.string.loading_str))
                                            .setSuccessText(getResources().getString(R.string.load_success_str))
                                            .setFailedText(getResources().getString(R.string.load_fail_str))
                                            .setInterceptBack(false)
                                            .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                                            .show();
                                }else{
                                    toast(getResources().getString(R.string.register_submit_3));
                                }
                            }else{
                                toast(getResources().getString(R.string.register_submit_4));
                            }
                        }else{
                            toast(getResources().getString(R.string.register_submit_1));
                        }
                    }else{
                        protocolTv.startAnimation(animation);
                    }
                }else{
                    toast(R.string.neterror);
                }
                break;
            case R.id.wx_login:
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // WeChat must be installed; the checkbox is checked only after that, so a
                    // missing WeChat app shows its toast even when the box is unticked.
                    if (WXShareUtils.checkWeChatIsAvilible()) {//判断是否安装微信
                        if (checkBox.isChecked()){
                            final SendAuth.Req req = new SendAuth.Req();
                            // Requests the user-info scope and sends a fixed state string with the
                            // request.
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            // No result comes back here; the activity waits for the LoginEvent and
                            // WXCancelLoginEvent subscriptions from initData.
                            IBuildConfig.wx_api.sendReq(req);
                            wxLoading.setLoadingText(getString(R.string.loading_str))
                                    .setSuccessText(getString(R.string.load_success_str))
                                    .setFailedText(getString(R.string.load_fail_str))
                                    .setInterceptBack(false)
                                    .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                                    .show();
                        }else{
                            protocolTv.startAnimation(animation);
                        }
                    } else {
                        toast(R.string.wx_is_unavlilabel);
                    }
                }else{
                    toast(R.string.neterror);
                }
                break;
        }
    }


    class CodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the code field in step with the input; the login button is highlighted only
            // when phone is non-empty and the code is exactly six characters, so "12345" stays
            // grey and "123456" turns highlighted.
            code = String.valueOf(s);
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && code.length()==6){
            bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            }else{
            bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    class PhoneWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A valid mobile number colors getCode as active and moves focus to the code field;
            // the button here needs only both fields non-empty, with no length check.
            phone = String.valueOf(s);
            if(PhoneNumberUtils.isMobileNumber(phone)){
                getCode.setTextColor(getResources().getColor(R.color.app_themes_color));
                codeEt.requestFocus();
            }else{
                getCode.setTextColor(getResources().getColor(R.color.thirty_tab_select));
            }
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)){
                bind.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            }else{
                bind.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            }
        }
    }

    @Override
    public void loginByMobileSuccess(LoginResponse loginResponse) {
        if (loginResponse!=null){
            // The response data is RSA-decrypted into the token, and the phone saved is the
            // field's value when this callback runs.
            String decrypt = RsaUtils.decrypt(loginResponse.getData());
            Log.d("token","loginByMobileSuccess");
            Preferences.saveToken(decrypt);
            Preferences.savePhone(phone);
            Log.d("token","Preferences: token saved");
            // With a stored invite code the mobile dialog is closed and the code is submitted;
            // both commitCodeSuccess and commitCodeFail then open MainActivity, so loginSuccess is
            // not reached in that branch.
            if (!TextUtils.isEmpty(Preferences.getInviteCode())){
                mobileLoading.close();
                mPresenter.commitCode(Preferences.getInviteCode());
                LoadingUtils.getInstance().showCommonLoading(this);
            }else{
               loginSuccess(mobileLoading);
            }
        }
    }

    /**
     * saveUserId starts an asynchronous profile request and returns at once; the refresh events
     * are posted, the dialog shows success, and the screen finishes only when the dialog's finish
     * listener fires.
     */
    private void loginSuccess(LoadingDialog loading) {
        saveUserId();
        RxBus.getIntanceBus().post(new RefreshHomepageEvent());
        RxBus.getIntanceBus().post(new LoginSuccessEvent());
        loading.loadSuccess();
        loading.setOnFinishListener(new LoadingDialog.OnFinshListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    @Override
    public void loginByMobileFail(LoginResponse loginResponse) {
        // The server message is shown only for a non-null response, and the dialog is touched only
        // while the activity is not finishing.
        if (loginResponse!=null){
            toast(loginResponse.getMessage());
        }
        if (!isFinishing()){
            mobileLoading.loadFailed();
            mobileLoading.close();
        }
    }

    @Override
    public void loginGetSmsSuccess(BResponse bResponse) {
        toast("验证码已发送");
        // The countdown starts only on the server's confirmation, not on the click, so a failed
        // send leaves getCode usable.
        mCountDownTimerUtils.start();
        // Makes sure the code field can take focus and moves the cursor there for the received
        // code.
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
        LoadingUtils.getInstance().closeloading();
    }

    @Override
    public void loginGetSmsFail(BResponse bResponse) {
        toast(bResponse.getMessage());
        LoadingUtils.getInstance().closeloading();
    }

    @Override
    public void checkMobileSuccess(BResponse bResponse) {

    }

    @Override
    public void checkMobileFail(BResponse bResponse) {

    }

    @Override
    public void commitCodeSuccess(BResponse bResponse) {
        // The stored invite code is cleared only when the server returns true data; otherwise it
        // stays saved, and the app moves to the main screen either way.
        if (bResponse!=null&&bResponse.getData()){
            Preferences.saveInviteCode("");
        }
        enterMain();
    }

    @Override
    public void commitCodeFail(BResponse bResponse) {
        if (bResponse!=null){
            toast(bResponse.getMessage());
        }
        enterMain();
    }

    /**
     * Opens MainActivity and closes this screen, which is how both invite-code callbacks end the
     * login.
     */
    private void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void saveUserId() {
        HttpManager.createApiService()
                .getPersonInfo()
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new CommonObserver<RSAResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(RSAResponse response) {
                        // Only a success code leads to parsing; the RSA-decrypted payload is read
                        // as a PersonalRespone.DataBean for the id and avatar.
                        if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            PersonalRespone.DataBean dataBean = new Gson().fromJson(RsaUtils.getDecryptStr(response), PersonalRespone.DataBean.class);
                            Preferences.saveUserId(String.valueOf(dataBean.getId()));//保存用户ID
                            Preferences.saveUserAvatar(dataBean.getAvatar());
                            RxBus.getIntanceBus().post(new UpdateUserAvatarEvent(dataBean.getAvatar()));
                            SensorUtils.getInstance().SensorLogin(String.valueOf(dataBean.getId()));
                            // The alias sequence number is the last seven digits of the current
                            // milliseconds parsed as an int, so a time of 123456789012 gives
                            // "6789012" and 6789012, which always fits in an int.
                            String rid=String.valueOf(System.currentTimeMillis());
                            JPushInterface.setAlias(PhoneLoginActivity.this, Integer.parseInt(rid.substring(rid.length()-7)), Preferences.getUserId());//设置推送别名
                            RxBus.getIntanceBus().post(new UpdateUnReadMsgCountEvent());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loginByWechatSuccess(RSAResponse rsaResponse) {
        if (rsaResponse!=null){
           // The decrypted response is parsed into dataBean; its token and code decide the next
           // step.
           dataBean = new Gson().fromJson(RsaUtils.getDecryptStr(rsaResponse), PhoneLoginResponse.DataBean.class);
            Log.d("dataBean","loginByWechatSuccess-----dataBean:"+dataBean.toString());
            Log.d("dataBean","loginByWechatSuccess-----getInviteCode:"+Preferences.getInviteCode());
          String token= dataBean.getToken();
          String code= dataBean.getCode();
            // An empty token sends the user to LoginBindNumberActivity with the response's code as
            // the "code" extra, and this screen finishes.
            if (TextUtils.isEmpty(token)){
                wxLoading.close();
                Intent intent = new Intent(this, LoginBindNumberActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            }else{
                // With a token the login completes here, following the same invite-code branch as
                // loginByMobileSuccess but closing or passing wxLoading.
                Preferences.saveToken(token);
                if (!TextUtils.isEmpty(Preferences.getInviteCode())){
                    wxLoading.close();
                    mPresenter.commitCode(Preferences.getInviteCode());
                    LoadingUtils.getInstance().showCommonLoading(this);
                }else{
                    loginSuccess(wxLoading);
                }
            }
        }
    }

    @Override
    public void loginByWechatFail(RSAResponse rsaResponse) {
        // Shows the server message, marks the WeChat dialog failed and then closes it.
        toast(rsaResponse.getMessage());
        wxLoading.loadFailed();
        wxLoading.close();
    }

    @Override
    public void illegalFail(String token) {
        toast(token);
        LoadingUtils.getInstance().closeloading();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the activity is torn down, and the RxBus subscriptions
        // are disposed after super.onDestroy.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
        unregisterRxBus();
    }
}
