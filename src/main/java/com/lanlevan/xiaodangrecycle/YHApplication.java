/*
 * Sets up the process-wide application object. attachBaseContext installs multidex and gives
 * WebView a per-process data directory. onCreate then stores the static instance, configures
 * loading states, the video player, toasts and Glide tags, and pre-initializes UMConfigure.
 * Analytics, push, share, crash and customer-service SDKs are started by initThirdLib, which runs
 * right away when Preferences.getFirstEnter() is false and otherwise whenever an AgreenProtocol
 * event arrives on the RxBus. A global RxJava error handler and a font scale pinned to 1 complete
 * the app-wide behavior.
 */
package com.lanlevan.xiaodangrecycle;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.ViewTarget;
import com.lanlevan.xiaodangrecycle.callback.EmptyCallback;
import com.lanlevan.xiaodangrecycle.callback.ErrorCallback;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.event.AgreenProtocol;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.hjq.toast.ToastUtils;
import com.kingja.loadsir.core.LoadSir;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.umcrash.UMCrash;
import com.wanjian.cockroach.Cockroach;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.Objects;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class YHApplication extends MultiDexApplication {

    private final String TAG = YHApplication.class.getSimpleName();

    /**
     * Static reference set in onCreate; getInstance and getContext return null until then.
     */
    private static YHApplication mContext;
    private RxBus rxBus;

    /**
     * Subscribes consumer to events of eventType on the shared bus, logs any subscriber error
     * instead of crashing, and registers the Disposable under this application as key. rxBus must
     * already be assigned, so this is only called after RxBus.getIntanceBus() in onCreate.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> consumer) {
        Disposable disposable = rxBus.doSubscribe(eventType, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    /*****
     * 解决分包问题
     ******/
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context attached by the super call, and it runs before
        // onCreate so classes in secondary dex files can load.
        MultiDex.install(this);
        // Done here, before onCreate or any later code can create a WebView, since the data
        // directory suffix must be set before the first WebView in the process.
        initWebView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate so every init step and static accessor below sees a
        // non-null instance.
        mContext = this;
        initParams();
        initVideoPlayer();
        ToastUtils.init(mContext);
        // Glide stores its request on the view under this id, leaving the view's plain tag free
        // for app use.
        ViewTarget.setTagId(R.id.glide_tag);
        umengPreInit();//1、预初始化，为了在用户统一前

        rxBus = RxBus.getIntanceBus();
        // Each AgreenProtocol event posted on the bus calls initThirdLib, so consent given later
        // starts the SDKs without a restart.
        registerRxBus(AgreenProtocol.class, (e) -> {
            initThirdLib();
        });

        // When getFirstEnter() returns false the SDKs start now; otherwise they wait for the
        // AgreenProtocol event registered above.
        if (!Preferences.getFirstEnter()) {
            initThirdLib();
        }
        setRxJavaErrorHandler();
    }

    private void umengPreInit() {

        // Only preInit with the app key happens here; full init with data collection happens later
        // in initUmeng, through initThirdLib.
        UMConfigure.preInit(mContext, Constans.UMENG_APPKEY, null);
        Log.d(TAG, "UMConfigure----preInit:");

    }

    //处理下WebView的兼容性的问题
    private void initWebView() {
        // getProcessName() and setDataDirectorySuffix are available only from API 28, so older
        // devices keep the shared default directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    private void initUmengCrash() {
        // Below API 23 all four crash capture options are off. For example, API 21 makes v7Only
        // true and sets every flag to false, while API 23 and up turns them all on.
        boolean v7Only = Build.VERSION.SDK_INT < 23;
        Bundle delayInitOptions = new Bundle();
        if (v7Only) {
            delayInitOptions.putBoolean("enableJavaLog", false);
            delayInitOptions.putBoolean("enableNativeLog", false);
            delayInitOptions.putBoolean("enableANRLog", false);
            delayInitOptions.putBoolean("enableLaunchLog", false);
        } else {
            delayInitOptions.putBoolean("enableJavaLog", true);
            delayInitOptions.putBoolean("enableNativeLog", true);
            delayInitOptions.putBoolean("enableANRLog", true);
            delayInitOptions.putBoolean("enableLaunchLog", true);
        }

        UMCrash.initConfig(delayInitOptions);

    }

    /**
     * Turns on logging, applies the crash config, runs the full UMConfigure.init, then sets
     * automatic page collection and a 50000 ms (50 s) session continuation window. Finally it
     * fetches the OAID asynchronously.
     */
    private void initUmeng() {
        // 开启U-APP调试日志
        UMConfigure.setLogEnabled(true);
        //Crash捕获初始化配置
        initUmengCrash();

        // The crash options from initUmengCrash are set before this full init call, which uses the
        // same app key as preInit.
        UMConfigure.init(mContext, Constans.UMENG_APPKEY, "", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 页面采集模式设置成AUTO模式，即由统计SDK自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 设置session连续时间
        MobclickAgent.setSessionContinueMillis(50000);

        Log.d(TAG, "UMConfigure----getOaid:");
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.d(TAG, "getOaid====" + oaid);
                // A null or empty OAID is stored as an empty string, so the saved value is never
                // null.
                if (!TextUtils.isEmpty(oaid)) {
                    Preferences.saveOaid(oaid);
                } else {
                    Preferences.saveOaid("");
                }
            }
        });
    }

    private void initJMLink() {
        // Collection authorization is granted before JPush, JShare and JMLink are initialized, and
        // all of them receive the application instance.
        JCollectionAuth.setAuth(mContext, true);
        // 开启调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);

        Log.d("RegistrationID", "RegistrationID：" + JPushInterface.getRegistrationID(this));

        JShareInterface.init(mContext);

        // 设置打印日志
        JMLinkAPI.getInstance().setDebugMode(true);
        JMLinkAPI.getInstance().init(mContext);
    }


    /**
     * Runs analytics first, then Bugly crash reporting, then customer service, then Cockroach
     * crash interception.
     */
    private void initThirdLib() {
        initUmeng();
        //初始化Bugly
        CrashReport.initCrashReport(mContext, Constans.BUGLY_APP_ID, true);

        initSobot();
        //防闪退
        initInterceptCrash();
    }

    private void initSobot() {
        //智能客服初始化
        ZCSobotApi.setShowDebug(true);
        // The API host is set before initSobotSDK so the SDK's requests use it.
        SobotBaseUrl.setApi_Host("https://www.soboten.com");
        ZCSobotApi.initSobotSDK(mContext, IBuildConfig.SOBOT_APP_YEY, "");
    }

    /**
     * 进行其他初始化
     */
    private void initParams() {
        // 状态管理器
        initLoadStatus();
        // YHCache keeps only the application context derived from this, never an Activity.
        YHCache.setContext(this);
    }

    public static YHApplication getInstance() {
        return mContext;
    }

    /******
     * 处理状态
     *********/
    private void initLoadStatus() {
        LoadSir.beginBuilder() // 添加回调
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .commit();
    }

    public static Context getContext() {
        return mContext;
    }

    /*****
     * 保持系统默认字体大小
     *******/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any non-default scale, for example 1.3 from system settings, is replaced by 1 in a copy
        // that is applied to the resources, so text keeps its default size. super still receives
        // the unmodified newConfig.
        if (newConfig.fontScale != 1) {//非默认值
            Configuration config = new Configuration(newConfig);
            config.fontScale = 1;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(newConfig);
    }

    /*****
     *
     * 视频播放配置
     *****/

    private void initVideoPlayer() {
        // Logging follows BuildConfig.DEBUG and IjkPlayer is the player. Rotation and cutout
        // adaptation are enabled, and playback is allowed on mobile data.
        VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                        .setLogEnabled(BuildConfig.DEBUG)//打印日志
                        .setPlayerFactory(IjkPlayerFactory.create())//使用IjkPlayer
                        .setEnableOrientation(true)
                        .setAdaptCutout(true)
                        .setPlayOnMobileNetwork(true)
                        .build());
    }

    /*****
     * 进行rxjava异常捕获
     ********/
    private void setRxJavaErrorHandler() {
        // Replaces RxJava's default handling of errors that have no subscriber to receive them,
        // which would otherwise crash the app.
        RxJavaPlugins.setErrorHandler(e -> {
            // The checks test e itself, so an UndeliverableException wrapping an IOException is
            // logged by this branch rather than ignored by the next one. NullPointerException,
            // IllegalArgumentException and IllegalStateException go to the current thread's
            // uncaught handler, and requireNonNull throws if none is set; anything else is only
            // logged.
            if (e instanceof UndeliverableException) {
                // 这些异常都是有RxJava暴露出来，表示传递给消费者的异常的时候消费者也抛出异常了，导致这个操作后续的错误
                // RxJava无法投递(UndeliverableException)异常
                Log.d(TAG, "UndeliverableException=" + e.getCause());
                return;
            } else if (e instanceof IOException) {
                // fine, irrelevant network problem or API that throws on cancellation 通常是这样，不用处理
                return;
            } else if (e instanceof InterruptedException) {
                // fine, some blocking code was interrupted by a dispose call 线程被打断， 这个可以没有了
                return;
            } else if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
                // that's likely a bug in the application，应用的bug
                Objects.requireNonNull(Thread.currentThread().getUncaughtExceptionHandler())
                        .uncaughtException(Thread.currentThread(), e);
                return;
            } else if (e instanceof IllegalStateException) {
                // that's a bug in RxJava or in a custom operator，RxJava 或者 操作 的bug
                Objects.requireNonNull(Thread.currentThread().getUncaughtExceptionHandler())
                        .uncaughtException(Thread.currentThread(), e);
                return;
            } else {
                Log.d(TAG, "unknown exception=" + e);
            }
        });
    }

    private void initSensorAPI() {
        //初始化神策分析
        SensorUtils.getInstance().init(mContext);
    }

    private void initInterceptCrash() {
        // Installs a handler that receives the exceptions Cockroach intercepts.
        Cockroach.install(new Cockroach.ExceptionHandler() {

            // handlerException内部建议手动try{  你的异常处理逻辑  }catch(Throwable e){ } ，以防handlerException内部再次抛出异常，导致循环调用handlerException
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // Logging is posted to the main looper. The empty catch stops a failure while
                // logging from throwing back into the handler and calling it again.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e(TAG, "--->CockroachException:" + thread + "<---", throwable);
                        } catch (Throwable e) {
                        }
                    }
                });
            }
        });
    }

}
