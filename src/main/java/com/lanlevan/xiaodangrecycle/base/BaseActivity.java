/*
 * Gives subclassing screens a shared lifecycle. onCreate inflates the layout, sets up the
 * immersive status bar, builds the presenter and runs the subclass init hooks in a fixed order. It
 * also registers the activity with AppManager and subscribes to ErrorEvent on the RxBus, so a
 * posted error reaches requestError; onDestroy undoes each of these steps. Launch methods add
 * transition animations and drop a repeat launch of the same target within 500 ms, finish hides
 * the keyboard and plays an exit animation, and getResources pins the font scale to 1. Public
 * helpers show and hide two loading dialogs, a page one and an upload one.
 */
package com.lanlevan.xiaodangrecycle.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.mvp.IView;
import com.lanlevan.xiaodangrecycle.util.ClickUtil;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.UploadLoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Title: BaseActivity
 * Description:抽象activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends UI implements IView, View.OnClickListener {
    /**
     * Page loading dialog; each showLoading call replaces it with a new instance, and hideLoading
     * and onDestroy close whichever one is current.
     */
    private LoadingDialog pageLoadingDialog;
    /**
     * fork activity防抖动（快速点击的时候会生成多个activity）
     */
    private String mActivityJumpTag = null;
    /**
     * Together with mActivityJumpTag, holds the target and uptime of the last launch checked by
     * checkDoubleClick; null and 0 mean no launch yet, so the first launch always passes.
     */
    private long mClickTime = 0;
    /**
     * Static, so one value is shared by all activities; startActivity and the two-argument
     * startActivityForResult reset it to false, and finish skips its exit animation only while it
     * is true.
     */
    public static Boolean FINISH_IS_MAIN = false;

    /**
     * Obtained in onCreate; subscriptions are filed under this activity so unregisterRxBus can
     * drop them all at once.
     */
    private RxBus rxBus;

    /**
     * 屏幕参数
     */
    protected ImmersionBar mImmersionBar;

    /**
     * 初始化布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Root view set by getView; finish uses it to hide the soft keyboard.
     */
    protected View view;
    /**
     * 双击控制开关
     */
    protected boolean isHandleClick = true;

    protected abstract P loadPresenter();//初始化P

    protected P mPresenter;

    com.lanlevan.xiaodangrecycle.widget.LoadingDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getView inflates getLayoutId and stores the root in view before initView runs, so
        // subclasses can look up children from there.
        setContentView(getView());
        mImmersionBar = ImmersionBar.with(this);
        //解决软键盘与底部输入框冲突问题
        mImmersionBar.keyboardEnable(true)
                .init();
        ScreenUtils.setStatusBarTextColor(this, true);
        //加载mvpPresenter的初始化
        mPresenter = loadPresenter();
        // The presenter exists before initView but is attached to this view only in
        // initCommonData, so initData and initListener are the first hooks that see an attached
        // presenter.
        initView(savedInstanceState);
        initCommonData();
        initData();
        initListener();
        // Registered so AppManager can finish this activity together with the others, as
        // onTrimMemory does; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        //订阅事件
        rxBus = RxBus.getIntanceBus();
        // Any ErrorEvent posted on the bus, from any sender, triggers this activity's requestError
        // until onDestroy unsubscribes it.
        registerRxBus(ErrorEvent.class, new Consumer<ErrorEvent>() {
            @Override
            public void accept(ErrorEvent errorEvent) throws Exception {
                requestError();
            }
        });


    }

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);//初始化view

    protected abstract void initData();//初始化数据的操作

    protected abstract void initListener();//初始化监听的操作

    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public View getView() {
        View view = View.inflate(this, getLayoutId(), null);
        this.view = view;
        return view;
    }

    /**
     * 点击回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back view bypasses the double-click guard and always responds; other views respond
        // when isHandleClick is false or ClickUtil does not flag a fast repeat on the same id.
        // Tracking runs either way.
        if (v.getId() == R.id.v_back || !isHandleClick || !ClickUtil.isFastDoubleClick(v.getId())) {
            otherViewClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void otherViewClick(View v);


    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Errors raised inside the subscription are logged instead of propagated, and the
        // disposable is filed under this activity so unSubscribe(this) can release it.
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        // 将订阅者加入管理站
        rxBus.addSubscription(this, disposable);
    }

    /**
     * 取消RxBus注册
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }


    protected abstract void requestError();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Any new launch clears the static flag, so the next finish plays the custom exit
        // animation.
        FINISH_IS_MAIN = false;
        overridePendingTransition(R.anim.activity_probe_item_in, R.anim.activity_open_in);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        FINISH_IS_MAIN = false;
        overridePendingTransition(R.anim.activity_probe_item_in, R.anim.activity_open_in);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden through the inflated root view; the exit animation replaces the
        // default one unless FINISH_IS_MAIN is set.
        KeyboardUtils.hideKeyboard(view);//关闭activity的时候隐藏键盘
        if (!FINISH_IS_MAIN) {
            overridePendingTransition(0, R.anim.activity_probe_item_out);
        }
    }

    public void toast(String text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page statistics expect matching onResume and onPause calls from each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the presenter is detached, the status bar state released, the
        // page dialog closed, bus subscriptions dropped and the activity removed from AppManager.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        hideLoading();
        unregisterRxBus();
        AppManager.getAppManager().finishActivity(this);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //系统回收资源时回调
        if (level == TRIM_MEMORY_MODERATE) {
            // At TRIM_MEMORY_MODERATE every activity tracked by AppManager is finished, not only
            // this one.
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * 显示第一次进来的加载状态
     *
     * @param context
     */
    public void showLoading(Context context) {
        // A new dialog is created on every call, with the success animation turned off and the
        // back key not intercepted.
        pageLoadingDialog = new LoadingDialog(context);
        pageLoadingDialog
                .closeSuccessAnim()
                .setInterceptBack(false);
        pageLoadingDialog.setLoadingText("加载中...").show();
    }

    /**
     * 仅仅隐藏第一次启动的loading的弹框
     */
    public void hideLoading() {
        if (pageLoadingDialog != null) {
            pageLoadingDialog.close();
        }
    }

    UploadLoadingDialog uploadLoadingDialog;

    /**
     * 显示上传时到loading状态
     *
     * @param act
     */
    public void showUploadLoading(Activity act) {
        // Created once per activity and reused afterwards; the act argument appears only in the
        // debug log, while the dialog itself is built on this activity.
        if (uploadLoadingDialog == null) {
            uploadLoadingDialog = new UploadLoadingDialog(this, R.style.dialog_loading_style);
            final Window window = uploadLoadingDialog.getWindow();//window
            final WindowManager.LayoutParams attr = window.getAttributes();
            window.setAttributes(attr);
            window.setGravity(Gravity.CENTER);//设置弹框出现的位置
            Log.d("showLoading", "showLoading============" + act.getClass().getName());
            uploadLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check stops repeated calls from showing an already visible dialog again.
        if (!uploadLoadingDialog.isShowing()) {
            uploadLoadingDialog.show();
        }
    }

    /**
     * 隐藏上传时的loading状态
     */
    public void hideUploadLoading() {
        // Exceptions thrown by dismiss are printed and swallowed, so callers need no guard of
        // their own.
        try {
            if (uploadLoadingDialog != null) {
                uploadLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // When the system font scale differs from 1, say 1.3, it is forced back to 1, so sp sizes
        // render like dp sizes whatever the user setting.
        if (resources != null && configuration.fontScale != 1) {
            configuration.fontScale = 1;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and later, a context built from the modified configuration supplies
                // the returned resources, and scaledDensity is set to density times 1 so text
                // measured with the original metrics also ignores the user scale.
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                // Older versions update the existing Resources in place.
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Launches through this overload proceed only if checkDoubleClick allows them; a refused
        // intent is dropped without notice.
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    protected boolean checkDoubleClick(Intent intent) {

        boolean isJump = true;
        String tag;
        // The tag is the target class name, or the action for an implicit intent; an intent with
        // neither always passes and leaves the stored tag untouched.
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return isJump;
        }
        // Refused when the same tag was launched within the last 500 ms: for a last launch at
        // uptime 1000 and a new one at 1300, 1000 >= 800 holds, so the launch is blocked.
        if (tag.equals(mActivityJumpTag) && mClickTime >= (SystemClock.uptimeMillis() - 500L)) {
            isJump = false;
        }

        // State is updated even for a refused launch, so rapid taps keep extending the window: a
        // third tap at 1700 is compared with 1300 and is refused as well.
        mActivityJumpTag = tag;
        mClickTime = SystemClock.uptimeMillis();

        return isJump;

    }

}
