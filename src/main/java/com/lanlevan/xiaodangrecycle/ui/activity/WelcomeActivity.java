/*
 * Splash screen that decides, on each launch, whether to show the user-agreement dialog or to go
 * straight on to MainActivity after a one-second delay. A first install is detected from the
 * "isFirstIn" flag in the "first_pref" preferences. On first install, the dialog shows two
 * clickable links that open AgreementActivity. Accepting clears the flag, posts an AgreenProtocol
 * event on RxBus and runs the notification-permission check. That check either moves on to
 * MainActivity or shows a notification banner, at most once per calendar day, using the day key in
 * `date` and the value stored through Preferences.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.dialog.ProtocolDialog;
import com.lanlevan.xiaodangrecycle.event.AgreenProtocol;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class WelcomeActivity extends BaseActivity {

    /**
     * Created only on API 33+ when the permission still has to be requested.
     */
    private RxPermissions rxPermission;
    private RelativeLayout notifyView;
    private ImageView close;
    private TextView setNotify, contentTv, txt;
    /**
     * Requested through RxPermissions only on API 33+, where posting notifications needs a runtime
     * grant.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.POST_NOTIFICATIONS};
    /**
     * Filled in initView from "first_pref"; a missing key counts as a first install because the
     * default is true.
     */
    private boolean isFirstInstall = false;
    private ProtocolDialog protocolDialog;
    /**
     * Day key built by getDate in initView; compared with Preferences.getEveryDayNotify to limit
     * the notification prompt to once per day.
     */
    private String date;
    /**
     * Reused by goWeb on every link click; a new instance replaces the old one each time.
     */
    private Bundle bundle=null;
    private Intent intent=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task is
        // being brought forward, so this instance finishes and the splash logic does not run a
        // second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        notifyView = findViewById(R.id.notify);
        close = findViewById(R.id.close);
        setNotify = findViewById(R.id.set_notify);
        txt = findViewById(R.id.txt);
        txt.setText(Html.fromHtml(getResources().getString(R.string.welcome_notify_str)));
        // Must run before anything reads `date`, because the permission flow compares it with the
        // stored day key.
        getDate();
        isFirstInstall = getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
        protocolDialog = new ProtocolDialog(WelcomeActivity.this);
        // First install waits for the user's answer in the dialog; later launches skip both the
        // dialog and the notification check.
        if (isFirstInstall) {
            showProtocolDialog();
        } else {
            enterMainAc(1000);
        }
    }

    /**
     * Every path either calls isShowedNotify, which moves on to MainActivity, or shows the banner
     * and stays on this screen until the user taps close or opens settings.
     */
    private void getNotifyPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            boolean isEnabled = notificationManager.areNotificationsEnabled();
            //仅在安卓13以上第一次验证通知权限方法
            if (isEnabled) {//判断是开启否通知权限
                isShowedNotify();
            } else {//判断是否允许授权权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    isShowedNotify();
                } else {//判断是否是否过天请求授权
                    // If today's key is already stored, the user was prompted today, so the
                    // request is skipped and the app moves on.
                    if (!TextUtils.isEmpty(Preferences.getEveryDayNotify())
                            && Preferences.getEveryDayNotify().equals(date)) {
                        isShowedNotify();
                    } else {
                        rxPermission = new RxPermissions(this);
                        // The request result arrives asynchronously, so the network check below
                        // can run before this callback fires.
                        rxPermission.request(BASIC_PERMISSIONS).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Log.d("isEnabled", "isEnabled================新版本" + aBoolean);
                                if (aBoolean) {
                                    isShowedNotify();
                                } else {
                                    // Denied and already prompted today: move on. Denied for the
                                    // first time today: show the banner and stay.
                                    if (!TextUtils.isEmpty(Preferences.getEveryDayNotify())
                                            && Preferences.getEveryDayNotify().equals(date)) {
                                        isShowedNotify();
                                    } else {
                                        notifyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Saved whatever the result, so later launches on the same day
                                // skip the request.
                                Preferences.saveEveryDayNotify(date);
                            }
                        });
                    }
                }
            }
        } else {//安卓13以下验证通知权限方法
            // Below API 33 there is no runtime permission to request, so only the enabled state
            // and the day key are checked.
            boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            Log.d("isEnabled", "isEnabled================老版本" + isEnabled);
            if (isEnabled) {
                isShowedNotify();
            } else {
                if (!TextUtils.isEmpty(Preferences.getEveryDayNotify()) && Preferences.getEveryDayNotify().equals(date)) {
                    isShowedNotify();
                } else {
                    // Not enabled and not yet shown today: show the banner instead of requesting
                    // anything.
                    isNotShowedNotify();
                }
            }
        }

        // Runs after any branch above and does not block navigation; it only shows a toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast("当前网络不可用");
        }
    }

    /**
     * Hides the banner and schedules MainActivity one second later.
     */
    private void isShowedNotify() {
        notifyView.setVisibility(View.GONE);
        enterMainAc(1000);
    }

    /**
     * Shows the banner and records today's key, so the banner appears at most once per day; it
     * does not navigate on its own.
     */
    private void isNotShowedNotify() {
        notifyView.setVisibility(View.VISIBLE);
        Preferences.saveEveryDayNotify(date);
    }

    /**
     * 初始化极光集成  极光协议
     */
    private void initJMLink() {
        // Collection authorization is set before the JPush, JShare and JMLink init calls that
        // follow it.
        JCollectionAuth.setAuth(getApplicationContext(), true);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        Log.d("RegistrationID", "RegistrationID" + JPushInterface.getRegistrationID(getApplicationContext()));
        JShareInterface.init(getApplicationContext());
        JMLinkAPI.getInstance().setDebugMode(true);
        JMLinkAPI.getInstance().init(getApplicationContext());
        getJMLinkInfo();
    }

    private void getJMLinkInfo() {
        // Only non-empty "code" and "child_channel" values are stored, so a missing or empty
        // parameter keeps the previously saved invite code or channel.
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj object) {
                if (object != null) {
                    String code = object.paramMap.get("code");
                    String child_channel = object.paramMap.get("child_channel");
                    if (!TextUtils.isEmpty(code)) {
                        /**
                         * 邀请码获取
                         */
                        Preferences.saveInviteCode(code);
                    }
                    if (!TextUtils.isEmpty(child_channel)) {
                        Preferences.saveChildChannel(child_channel);
                    }
                    Log.d("JMLinkAPI", "JMLinkAPI----code:" + Preferences.getInviteCode());
                    Log.d("JMLinkAPI", "JMLinkAPI----childChannel:" + Preferences.getChildChannel());
                }
            }
        });
        // The handler is registered before routerV2 is called, so it is in place when the link
        // data is routed.
        getRouter();
    }

    private void getRouter() {
        // When the activity is opened from the launcher rather than a link, the data is null and
        // is passed on unchanged.
        Uri datas = getIntent().getData();
        android.util.Log.d("getRouter", "data = " + datas);
        JMLinkAPI.getInstance().routerV2(datas);

    }
    //打开协议页面

    private void goWeb(int type){
        // Type 1 opens the service agreement; any other value opens the privacy policy, both
        // through AgreementActivity's "url" extra.
        if(type==1) {
            bundle=new Bundle();
            intent = new Intent(this, AgreementActivity.class);
            bundle.putString("url", IBuildConfig.APP_SERVICE_AGREEMENT);
        }else {
            bundle=new Bundle();
            intent = new Intent(this, AgreementActivity.class);
            bundle.putString("url", IBuildConfig.APP_PROTECTION_POLICY);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner skips enabling notifications and still moves on after one
                // second.
                notifyView.setVisibility(View.GONE);
                enterMainAc(1000);
                Log.d("aBoolean", "initListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the system settings; navigation to MainActivity then happens only
                // through the close button.
                enableNotification(WelcomeActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Runs on the worker thread started by enterMainAc. It marks first entry as done, starts
     * MainActivity and removes the splash screen from the back stack.
     */
    private void firstEnter() {
        Log.d("firstEnter", "firstEnter:" + Preferences.getFirstEnter());
        Preferences.saveFirstEnter(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Waits on a new thread rather than blocking the UI thread; for example, a time of 1000 sleeps
     * for about one second and then calls firstEnter. If the thread is interrupted, the stack
     * trace is printed and navigation does not happen.
     */
    private void enterMainAc(long time){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    firstEnter();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * First tries the app's notification settings page, filling both the platform extra keys and
     * the "app_package"/"app_uid" keys. If starting that activity throws, it falls back to the app
     * details page built from a package: URI.
     */
    public static void enableNotification(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("android.provider.extra.APP_PACKAGE",context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID",context.getApplicationInfo().uid);
            intent.putExtra("app_package",context.getPackageName());
            intent.putExtra("app_uid",context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    private String getDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. The parts are joined without padding, so
        // month index 2 and day 5 append "35" to the year.
        date = String.valueOf(year) + (String.valueOf(month+1)) + String.valueOf(day);
        return date;
    }

    /*
     * 协议弹窗
     * */
    private void showProtocolDialog() {
        // The dialog is shown before findViewById so that its content view exists to be looked up.
        protocolDialog.show();
        contentTv = protocolDialog.findViewById(R.id.content);
        SpannableStringBuilder textSpanned = new SpannableStringBuilder();
        textSpanned.append(getResources().getString(R.string.welcome_protocol_str));
        //设置点击事件
        int start1 = getResources().getString(R.string.welcome_protocol_str).indexOf("《");
        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goWeb(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        }, start1, start1 + 8, 0);
        int start2 = getResources().getString(R.string.welcome_protocol_str).lastIndexOf("《");
        textSpanned.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    goWeb(2);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                                    ds.setUnderlineText(false);
                                }
                            }
                , start2, start2 + 8
                , 0);
        // LinkMovementMethod is what routes taps on the ClickableSpans to their onClick methods.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(textSpanned, TextView.BufferType.SPANNABLE);
        // A fully transparent highlight hides the background flash when a link is pressed.
        contentTv.setHighlightColor(Color.parseColor("#00000000"));
        protocolDialog.setOnDialogListener(new ProtocolDialog.OnDialogListener() {
            @Override
            public void refuse() {
                // Refusing finishes the splash screen without saving anything, so the dialog
                // appears again on the next launch.
                finish();
            }

            @Override
            public void commit() {
                SharedPreferences sp = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFirstIn", false);
                // commit() writes the flag synchronously, before the notification flow can
                // navigate away, so the next launch skips the dialog.
                editor.commit();
                protocolDialog.dismiss();
                // Posted before the permission check so that subscribers learn about the
                // acceptance whichever way that check ends.
                RxBus.getIntanceBus().post(new AgreenProtocol());
                getNotifyPermission();
            }
        });

    }
}
