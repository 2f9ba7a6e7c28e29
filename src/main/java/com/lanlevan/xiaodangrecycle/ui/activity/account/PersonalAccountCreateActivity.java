/*
 * Form for opening a personal account: the user enters name, mobile number and identity number,
 * ticks the agreement box and taps commit. Three text watchers keep commit enabled only while all
 * three trimmed fields are non-empty. confirm then validates in a fixed order, builds an
 * OpenPingAnAccountRequest, hands it to the presenter and shows a loading dialog. The result comes
 * back through openAccountSuccess, openAccountFail or requestError, which close that dialog
 * (openAccountSuccess only for a non-null response). showProtocol, run from initView, renders the
 * tappable agreement links and loads the shake animation that confirm plays when the box is
 * unchecked.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.contract.OpenPingAnAccountContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.OpenPingAnAccountPresenter;
import com.lanlevan.xiaodangrecycle.request.OpenPingAnAccountRequest;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class PersonalAccountCreateActivity extends BaseActivity<OpenPingAnAccountPresenter> implements OpenPingAnAccountContract.OpenPingAnAccountView {

    private LinearLayout vBack;
    private CheckBox checkBox;
    private TextView protocolTv;
    private TextView commitTv;
    /**
     * Agreement text holding two titles in 《》 brackets; showProtocol finds the links by searching
     * this string, so the title lengths written there must match it.
     */
    private String protocolStr = "已阅读并同意《平安银行见证宝与商户协议》和《平安银行数字口袋协议》";
    /**
     * Stays null until showProtocol loads it; confirm starts it on protocolTv, so showProtocol
     * must have run first.
     */
    private Animation animation = null;
    private EditText userNameEt;
    private EditText userMobileEt;
    private EditText userIdentityEt;
    private TextView titleTv;

    @Override
    protected void requestError() {
        // Closes the loading dialog shown by confirm before showing the generic request error.
        LoadingUtils.getInstance().closeloading();
        toast(R.string.request_error);
    }

    @Override
    protected OpenPingAnAccountPresenter loadPresenter() {
        return new OpenPingAnAccountPresenter();
    }

    @Override
    protected void initData() {
        // titleTv is only assigned in initView, so this needs initView to have run first.
        titleTv.setText("个人账户");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        checkBox = findViewById(R.id.login_cb);
        protocolTv = findViewById(R.id.protocol_tv);
        // Called right after protocolTv is found, because showProtocol writes into it and also
        // loads the animation that confirm needs.
        showProtocol();
        commitTv = findViewById(R.id.commit);
        userNameEt = findViewById(R.id.user_name_et);
        userMobileEt = findViewById(R.id.user_mobile_et);
        userIdentityEt = findViewById(R.id.user_identity_et);
        titleTv = findViewById(R.id.tv_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_account_create_layout;
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        // Each watcher recomputes the same all-fields-filled check, so editing any one field can
        // enable or disable commit.
        userNameEt.addTextChangedListener(new UserName());
        userMobileEt.addTextChangedListener(new UserMobile());
        userIdentityEt.addTextChangedListener(new UserIdentity());
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.commit:
                // Values are trimmed here, so a field holding only spaces counts as empty in
                // confirm.
                confirm(userNameEt.getText().toString().trim(), userMobileEt.getText().toString().trim(), userIdentityEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: agreement box, name,
     * mobile present, mobile format via PhoneNumberUtils, then identity. For example, a filled
     * form with the box unchecked only shakes the agreement text, even if the mobile number is
     * malformed.
     */
    private void confirm(String userName, String userMobile, String userIdentity) {
        if (checkBox.isChecked()) {
            if(!TextUtils.isEmpty(userName)){
                if (!TextUtils.isEmpty(userMobile)) {
                    if (PhoneNumberUtils.isMobileNumber(userMobile)) {
                        if (!TextUtils.isEmpty(userIdentity)) {
                            OpenPingAnAccountRequest openPingAnAccountRequest = new OpenPingAnAccountRequest();
                            openPingAnAccountRequest.setMacAddress(getMacAddress());
                            openPingAnAccountRequest.setMemberGlobalId(userIdentity);
                            openPingAnAccountRequest.setMemberGlobalType("1");
                            openPingAnAccountRequest.setName(userName);
                            openPingAnAccountRequest.setPhone(userMobile);
                            openPingAnAccountRequest.setSignChannel("1");
                            // Needs the stored user id to parse as a decimal long; otherwise
                            // Long.parseLong throws NumberFormatException before the request is
                            // handed to the presenter.
                            openPingAnAccountRequest.setUserId(Long.parseLong(Preferences.getUserId()));
                            openPingAnAccountRequest.setUserType(1);
                            mPresenter.openAccount(openPingAnAccountRequest);
                            // The dialog is shown after the request is handed off;
                            // openAccountSuccess, openAccountFail and requestError close it.
                            LoadingUtils.getInstance().showCommonLoading(this);
                        } else {
                            toast(getResources().getString(R.string.please_input_identity));
                        }
                    } else {
                        toast(getResources().getString(R.string.register_submit_4));
                    }
                } else {
                    toast(getResources().getString(R.string.register_submit_1));
                }
            }else{
                toast(getResources().getString(R.string.please_input_user_real_name));
            }
        } else {
            protocolTv.startAnimation(animation);
            toast("请仔细阅读并同意相关协议");
        }
    }

    /**
     * Returns the hardware address of the interface named wlan0 (case-insensitive) as
     * colon-separated uppercase hex. It returns an empty string when no such interface has a
     * non-empty address or when enumeration throws. It returns on the first matching interface
     * that has an address.
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!"wlan0".equalsIgnoreCase(intf.getName())) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    // %02X on a byte prints two hex digits, with negative bytes shown as their
                    // unsigned value, so -1 gives FF:; six bytes build 18 characters before
                    // trimming.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    // Drops the trailing colon, so six bytes yield a 17-character string such as
                    // 1A:2B:3C:4D:5E:6F.
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showProtocol() {
        animation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(protocolStr);
        // With the current text the first 《 is at index 6, so the first span covers 6 to 20, a
        // 14-character title including both brackets.
        int oneStart = protocolStr.indexOf("《");
        ClickableSpan clickableSpanOne;
        clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.jumpToCommonWebActivity(PersonalAccountCreateActivity.this, "");
                // Reports the tap to the analytics helper after starting the web screen.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Applies the link colour from a resource and turns off the underline, overriding
                // the default link look set by super.
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickableSpanOne, oneStart, oneStart + "《平安银行见证宝与商户协议》".length(), 0);
        // lastIndexOf finds the second title's bracket at index 21, and its 12-character length
        // makes this span end at 33, the end of the string.
        int twoStart = protocolStr.lastIndexOf("《");
        ClickableSpan clickableSpanTwo;
        clickableSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.jumpToCommonWebActivity(PersonalAccountCreateActivity.this, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickableSpanTwo, twoStart, twoStart + "《平安银行数字口袋协议》".length(), 0);
        // LinkMovementMethod is what lets the ClickableSpans receive taps in this TextView.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTv.setText(style, TextView.BufferType.SPANNABLE);
        // A fully transparent highlight hides the background colour normally drawn while a link is
        // pressed.
        protocolTv.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void openAccountSuccess(BResponse response) {
         // Only a non-null response closes the loading dialog; with null the dialog stays shown.
         if(response!=null){
             LoadingUtils.getInstance().closeloading();
         }
    }

    @Override
    public void illegalFail(String message) {
    }

    @Override
    public void openAccountFail(BResponse response) {
        // Closes the loading dialog before telling the user that opening the account failed.
        LoadingUtils.getInstance().closeloading();
        toast("账户开通失败！");
    }

    /**
     * The three watchers share one rule: commit is disabled with one background while any trimmed
     * field is empty, and enabled with the other once all three have text.
     */
    class UserName implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads all three fields rather than the edited Editable s, so the result reflects the
            // whole form.
            if (TextUtils.isEmpty(userNameEt.getText().toString().trim()) || TextUtils.isEmpty(userMobileEt.getText().toString().trim()) || TextUtils.isEmpty(userIdentityEt.getText().toString().trim())) {
                commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                commitTv.setEnabled(false);
            } else {
                commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                commitTv.setEnabled(true);
            }
        }
    }

    /**
     * Same check as UserName, attached to the mobile field.
     */
    class UserMobile implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(userNameEt.getText().toString().trim()) || TextUtils.isEmpty(userMobileEt.getText().toString().trim()) || TextUtils.isEmpty(userIdentityEt.getText().toString().trim())) {
                commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                commitTv.setEnabled(false);
            } else {
                commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                commitTv.setEnabled(true);
            }
        }
    }

    /**
     * Same check as UserName, attached to the identity field.
     */
    class UserIdentity implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(userNameEt.getText().toString().trim()) || TextUtils.isEmpty(userMobileEt.getText().toString().trim()) || TextUtils.isEmpty(userIdentityEt.getText().toString().trim())) {
                commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                commitTv.setEnabled(false);
            } else {
                commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                commitTv.setEnabled(true);
            }
        }
    }
}
