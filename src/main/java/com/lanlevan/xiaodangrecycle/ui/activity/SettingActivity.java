/*
 * Settings screen: shows the bound phone number, cache size and app version, and routes taps to
 * phone binding, the agreements, the profile, account deletion, cache clearing, update download
 * and logout. LogoutPresenter serves two requests, the version check and logout, and answers
 * through the callbacks below. onResume runs on every return to the screen, so it re-reads the
 * stored phone and login state and re-checks the version each time. The version result is kept in
 * appVersionResponse and isHasNewVersion, which the check-version tap reads later. A successful
 * logout clears local session state and closes the screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.LogoutContract;
import com.lanlevan.xiaodangrecycle.event.LogOutEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.LogoutPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.phonenumber.ModifyPhoneNumberActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.CleanDataUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.ToolUtils;
import com.sobot.chat.ZCSobotApi;

import java.util.Objects;

public class SettingActivity extends BaseActivity<LogoutPresenter> implements LogoutContract.logoutView {
    private LinearLayout vBack;
    private TextView tvTitle,cacheTv,logout,versionTv,phoneTv,bindTxt;
    private RelativeLayout userProfileLayout,privacyLayout,serviceLayout,bindLayout,deleteAccountLayout,checkNewVersionLayout;
    private LinearLayout newVerionLayout;
    /**
     * Stays false until a version check succeeds, so a check-version tap before that reports the
     * app as current.
     */
    private boolean isHasNewVersion=false;
    private AppVersionResponse appVersionResponse=null;

    @Override
    protected LogoutPresenter loadPresenter() {
        return new LogoutPresenter();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack=findViewById(R.id.v_back);
        tvTitle=findViewById(R.id.tv_title);
        phoneTv=findViewById(R.id.phone_tv);
        cacheTv=findViewById(R.id.cache_tv);
        versionTv=findViewById(R.id.version_tv);
        logout=findViewById(R.id.logout);
        privacyLayout=findViewById(R.id.setting_privacy_layout);
        serviceLayout=findViewById(R.id.setting_service_layout);
        bindLayout=findViewById(R.id.bind_phone_layout);
        bindTxt=findViewById(R.id.bind_txt);
        deleteAccountLayout=findViewById(R.id.setting_account_delete);
        newVerionLayout=findViewById(R.id.new_version_layout);
        checkNewVersionLayout=findViewById(R.id.check_version_layout);
        userProfileLayout=findViewById(R.id.setting_user_profile_layout);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        phoneTv.setOnClickListener(this);
        logout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        cacheTv.setOnClickListener(this);
        deleteAccountLayout.setOnClickListener(this);
        checkNewVersionLayout.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.me_setting_txt);

        // The cache size is computed here and again after clearing, but not in onResume.
        cacheTv.setText(CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(getApplication())));
        versionTv.setText("v"+ToolUtils.getAppVersionName(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the screen shows a number bound or changed in the activities
        // it opens. A stored number is shown masked through phoneEncrypt and the row label offers
        // to modify it; an empty one shows a prompt to bind.
        if(!TextUtils.isEmpty(Preferences.getPhone())){
            Log.d("getPhone","getPhone"+ PhoneNumberUtils.phoneEncrypt(Preferences.getPhone()));
            phoneTv.setText(PhoneNumberUtils.phoneEncrypt(Preferences.getPhone()));
            bindTxt.setText(getResources().getString(R.string.modify_phone_number));
        }else{
            phoneTv.setText("去绑定 >");
            bindTxt.setText(getResources().getString(R.string.me_bind_phone_number));
        }
        getAppVersion();
        // Logged-out users get no bind, logout, account-deletion or profile rows; a later resume
        // after login shows them again.
        if(!LoginManager.isLoginStatus()){
            bindLayout.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
            deleteAccountLayout.setVisibility(View.GONE);
            userProfileLayout.setVisibility(View.GONE);
        }else{
            bindLayout.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
            deleteAccountLayout.setVisibility(View.VISIBLE);
            userProfileLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.phone_tv:
                // 绑定手机或修改绑定手机
                if(!TextUtils.isEmpty(Preferences.getPhone())){
                    // Passes the current number to the modify screen under the key mobile.
                    Intent intent=new Intent(this, ModifyPhoneNumberActivity.class);
                    intent.putExtra("mobile",Preferences.getPhone());
                    startActivity(intent);
                }else{
                    startActivity(new Intent(SettingActivity.this,BindNumberActivity.class));
                }
                break;
            case R.id.logout:
                //退出登录
                mPresenter.logout();
                break;
            case R.id.setting_privacy_layout:
                //隐私
                Bundle bundle1=new Bundle();
                Intent intent1 = new Intent(this, AgreementActivity.class);
                bundle1.putString("url", IBuildConfig.APP_PROTECTION_POLICY);
                bundle1.putString("title",getString(R.string.web_user_pro));
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.setting_service_layout:
                //服务
                Bundle bundle=new Bundle();
                Intent intent = new Intent(this, AgreementActivity.class);
                bundle.putString("url", IBuildConfig.APP_SERVICE_AGREEMENT);
                bundle.putString("title",getString(R.string.web_service_pro));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.setting_account_delete:
                //注销账号
                Intent intent2=new Intent(SettingActivity.this,AccontLogoutActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_user_profile_layout:
                //个人资料
                startActivity(new Intent(SettingActivity.this, UserProfileActivity.class));
                break;
            case R.id.cache_tv:
                // The toast appears before the clear runs; the size is then recomputed and shown.
                toast("清除成功！");
                CleanDataUtils.clearAllCache(Objects.requireNonNull(getApplication()));
                String cacheSize=CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(getApplication()));
                cacheTv.setText(cacheSize);
                break;
            case R.id.check_version_layout:
                //检查版本更新
                if(!isHasNewVersion){
                    toast("当前已是最新版本！");
                    return;
                }
                if(appVersionResponse!=null){
                    startUpdate(appVersionResponse);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Hands the update to the app-update library's DownloadManager. The APK comes from the first
     * channel entry's download link, so that list must hold at least one entry. The description,
     * version name and numeric version code come from the same response. Forced upgrade is turned
     * off.
     */
    private void startUpdate(AppVersionResponse response){
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框背景图片
                .setDialogImage(R.mipmap.dialog_app_update_bg)
                //设置按钮的颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(false);
        DownloadManager manager = DownloadManager.getInstance(SettingActivity.this);
        manager.setApkName("xiaodanghuishou.apk")
                .setApkUrl(response.getData().getAppVersionChannelDtos().get(0).getDownloadLink())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkDescription(response.getData().getContent())
                .setApkVersionCode(getCode(response.getData().getAppVersion()))
                .setApkVersionName(response.getData().getAppVersion())
                .download();
    }
    /**
     * Joins the first three dot-separated parts into one integer: 2.1.5 becomes 215, and 1.10.2
     * becomes 1102. Parts after the third are ignored. Fewer than three parts throw
     * ArrayIndexOutOfBoundsException, and non-digit parts make parseInt throw
     * NumberFormatException.
     */
    private int getCode(String version){
        String versionStr[]=version.split("\\.");
        String versionCode=versionStr[0]+versionStr[1]+versionStr[2];
        return Integer.parseInt(versionCode);
    }

    @Override
    protected void requestError() {

    }
    private void getAppVersion(){
        // Asks for the latest version for this build's channel; the answer arrives in
        // getAppVersionCodeSuccess or getAppVersionCodeFail.
        mPresenter.getAppVersionCode(ToolUtils.getAppChannel(getApplication()));
    }

    @Override
    public void logoutSuccess(BResponse bResponse) {
        RxBus.getIntanceBus().post(new LogOutEvent());//发布事件
        logout();
        unRegistJPush();
        LoginManager.clearLoginStatus();
        finish();
    }
    private void logout(){
        ZCSobotApi.outCurrentUserZCLibInfo(getApplication());
    }
    private void unRegistJPush(){
        //清除极光推送通知
        JPushInterface.clearAllNotifications(this);
        // Resets the launcher badge count to 0 along with clearing the notifications.
        JPushInterface.setBadgeNumber(this,0);
    }
    @Override
    public void logoutFail(BResponse bResponse) {
        toast(bResponse.getMessage());
    }

    @Override
    public void getAppVersionCodeSuccess(AppVersionResponse appVersionResponse) {
        // A null response keeps the previous state. Otherwise the response is stored for
        // startUpdate, and the new-version marker is shown or hidden by its hasNew flag.
        if(appVersionResponse!=null){
            this.appVersionResponse=appVersionResponse;
            isHasNewVersion=appVersionResponse.getData().isHasNew();
            if(isHasNewVersion){
                newVerionLayout.setVisibility(View.VISIBLE);
            }else{
                newVerionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getAppVersionCodeFail(AppVersionResponse appVersionResponse) {
        // Shows the server message; the stored version state is left unchanged.
        toast(appVersionResponse.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

}
