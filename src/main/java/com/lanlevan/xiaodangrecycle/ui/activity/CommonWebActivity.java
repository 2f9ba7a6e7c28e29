/*
 * Hosts a web page given by the launching intent's "url" extra in a bridge-enabled WebView and
 * connects that page to native features. initData sets up the view, then registers named bridge
 * handlers through which the page opens screens, starts WeChat or Alipay payments, shares,
 * downloads images and asks for the token, version or notification state. Handlers that cannot
 * answer at once keep their response callback in a field; RxBus events, the Alipay handler or the
 * price dialog's page later answer through that field. Share and download handlers store a pending
 * action that requestPermissions runs only after a full grant. A second web view, shown in a
 * dialog, returns a recycle price read from its page URL.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AliPayResult;
import com.lanlevan.xiaodangrecycle.bean.LanleVanAliPayBean;
import com.lanlevan.xiaodangrecycle.bean.LanleVanWxPayBean;
import com.lanlevan.xiaodangrecycle.bean.GameSkinBean;
import com.lanlevan.xiaodangrecycle.bean.JumpBean;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleJumpUrlBean;
import com.lanlevan.xiaodangrecycle.bean.SaoFuUrl;
import com.lanlevan.xiaodangrecycle.bean.WebBean;
import com.lanlevan.xiaodangrecycle.bean.WebJumpBean;
import com.lanlevan.xiaodangrecycle.bean.WebShareBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.CommonWebContract;
import com.lanlevan.xiaodangrecycle.dialog.WebDialog;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.LanleVanWxPayEvent;
import com.lanlevan.xiaodangrecycle.event.LoginSuccessEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.CommonWebPresenter;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.util.DonwloadSaveImg;
import com.lanlevan.xiaodangrecycle.util.JShareUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.ToolUtils;
import com.lanlevan.xiaodangrecycle.util.WXPayUtils;
import com.google.gson.Gson;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 用于展示外链 URL
 */
public class CommonWebActivity extends BaseActivity<CommonWebPresenter> implements CommonWebContract.PayView {

    /**
     * Bound in initView and set to null in onDestroy; the goBack handler checks for null before
     * using it.
     */
    private WVJBWebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;

    private String url;
    /**
     * Two separate bridge objects, one per web view, so each keeps the URL of its own page and the
     * token check in getToken is made against the view that actually asked.
     */
    private final JSCommondMethod webJs = new JSCommondMethod();
    private final JSCommondMethod dialogJs = new JSCommondMethod();
    private LinearLayout vBack;
    private RelativeLayout titleLayout;
    /**
     * Full-screen view handed over by onShowCustomView, such as a playing video; while it is
     * non-null, further requests to show one are refused.
     */
    private View mCustomView;
    private FrameLayout mLayout;
    private TextView stautsLayout;
    private WebSettings webSettings;
    private RxBus rxBus;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Set by the "wxPay" handler and answered by the PayEvent subscriber in initData; only the
     * most recent request's callback is kept.
     */
    private WVJBWebView.WVJBResponseCallback wvjbResponseCallback;
    /**
     * Shared by the "lanlevanWeixinPay" and "lanlevanAlipay" handlers; answered either by a
     * LanleVanWxPayEvent or by mHandler once the Alipay task finishes. A second payment started
     * before the first answers replaces the first callback.
     */
    private WVJBWebView.WVJBResponseCallback lanlevanPayCallback;
    /**
     * Set by "getRecyclePrice" and answered in DialogWebViewClient.onPageFinished once the dialog
     * page's URL carries an evaluation value.
     */
    private WVJBWebView.WVJBResponseCallback priceCallback;
    /**
     * Set by the "reLogin" handler; the LoginSuccessEvent subscriber answers it with the new token
     * after the login screen finishes.
     */
    private WVJBWebView.WVJBResponseCallback reLoginCallBack;
    /**
     * The from-page and from-device extras are added to the URL only when the from-page value is
     * "home", "member" or "search".
     */
    private String fromPageStr;
    private String fromDeviceStr;

    /**
     * Drops every subscription stored under this activity by registerRxBus. The null check is
     * needed because rxBus is only assigned near the end of initData, so a failure earlier in
     * setup would leave it null here.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Requires rxBus to be assigned first. Subscribes the action for one event type, logs any
     * error thrown inside the subscription, and stores the Disposable keyed by this activity so
     * unregisterRxBus can dispose all of them together.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    /**
     * Holds the last default user agent that was read; showDialog overwrites it with the dialog
     * view's own default.
     */
    private String deviceType = "";

    /**
     * Constructed on the thread that creates the activity, so the message AliPayTask sends from
     * its background thread is handled here, where the result is passed back to the page; a
     * message with what 1 is the only case handled.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:{
                    if (msg.obj != null) {

                        // Parses the raw string returned by PayTask.pay; of the parsed fields only
                        // the status code is sent to the page, while the result text is only
                        // logged.
                        AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = aliPayResult.getResultStatus();
                        Log.d("resultInfo", "mHandler --- resultInfo : " + resultInfo);
                        Log.d("resultInfo", "mHandler --- resultStatus : " + resultStatus);

                        // Answers the page that started the Alipay payment with the status string.
                        lanlevanPayCallback.callback(resultStatus);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Layout supplying the web view, title bar, status view, progress bar and the frame used for
     * full-screen video.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected CommonWebPresenter loadPresenter() {
        return new CommonWebPresenter();
    }

    /**
     * Binds the views; initData dereferences titleLayout, stautsLayout and webView, so these
     * lookups must have run before it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WVJBWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        stautsLayout = (TextView) findViewById(R.id.status_layout);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
    }

    @Override
    protected void initListener() {
        // Routes back-button clicks to otherViewClick through the activity's shared click
        // listener.
        vBack.setOnClickListener(this);
    }

    @Override
    protected void requestError() {

    }

    /**
     * Back button in the title bar. For pages from the zhoumei, weiFeng or BangMai hosts (test or
     * release), the page's own monitorNavReturn function is called so the page decides how to go
     * back; on any other page the activity simply finishes.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                Log.d("url", "otherViewClick===url" + url);
                if (url.contains(IBuildConfig.zhoumeiUrl_Release) || url.contains(IBuildConfig.zhoumeiUrl_Test
                ) || url.contains(IBuildConfig.weiFengUrl_Release) || url.contains(IBuildConfig.weiFengUrl_Test
                ) || url.contains(IBuildConfig.BangMaiWebUrl_Release) || url.contains(IBuildConfig.BangMaiWebUrl_Test)) {
                    webView.loadUrl("javascript:monitorNavReturn()");
                    // The same script is also passed through the analytics helper's loadUrl2, as
                    // is done after every loadUrl call in this class.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:monitorNavReturn()");
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Called by the presenter after mPresenter.reportPayResult(payId) in the PayEvent subscriber
     * succeeds; the server message is shown as a toast.
     */
    @Override
    public void reportPayResultSuccess(OrderPayResponse orderPayResponse) {
        toast(orderPayResponse.getMessage());
    }

    @Override
    public void reportPayResultFail(OrderPayResponse orderPayResponse) {

    }

    @Override
    public void illegalFail(String failMsg) {
        toast(failMsg);
    }

    /**
     * Landscape switches the window to full screen, as when a video is rotated, and portrait
     * restores the normal window with its status bar; other orientation values leave the flags
     * unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Expects an extras bundle with a non-null "url"; both are dereferenced without checks.
     * Everything in this method runs once: the URL is adjusted, the title bar shown or hidden by
     * host, the view configured and loaded, the bridge handlers registered, and finally the RxBus
     * subscriptions made.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        fromPageStr = extras.getString("fromPage");
        fromDeviceStr = extras.getString("fromDevice");

        if (!TextUtils.isEmpty(fromPageStr)&&( fromPageStr.equals("home")|| fromPageStr.equals("member")||fromPageStr.equals("search"))) {
            url = url + (url.contains("?") ? "&" : "?") + "fromDevice="+fromDeviceStr+"&fromPage="+fromPageStr;
        }

        // Only weiFeng pages hide the native title bar and status view, leaving the page to draw
        // its own; every other branch, including the default, shows both.
        if (url.contains(IBuildConfig.weiFengUrl_Test
        ) || url.contains(IBuildConfig.weiFengUrl_Release)) {
            titleLayout.setVisibility(View.GONE);
            stautsLayout.setVisibility(View.GONE);
            Log.d("jumpBean", "CommonWebActivity===weiFengUrl" + url);
        } else if (url.contains(IBuildConfig.zhoumeiUrl_Test) || url.contains(IBuildConfig.zhoumeiUrl_Release)){
            titleLayout.setVisibility(View.VISIBLE);
            stautsLayout.setVisibility(View.VISIBLE);
            Log.d("jumpBean", "CommonWebActivity===zhoumeiUrl" + url);
        } else if (url.contains(IBuildConfig.HeyTapWebUrl)){
            titleLayout.setVisibility(View.VISIBLE);
            stautsLayout.setVisibility(View.VISIBLE);
            Log.d("jumpBean", "CommonWebActivity===url" + url);
        } else if (url.contains(IBuildConfig.BangMaiWebUrl_Test
        ) || url.contains(IBuildConfig.BangMaiWebUrl_Release)){
            titleLayout.setVisibility(View.VISIBLE);
            stautsLayout.setVisibility(View.VISIBLE);
        }else {
            Log.d("jumpBean", "CommonWebActivity===default" + url);
            titleLayout.setVisibility(View.VISIBLE);
            stautsLayout.setVisibility(View.VISIBLE);
        }
        webSettings = webView.getSettings();
//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes pages lay out to their declared width
        // and then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

//设置是否支持变焦
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked while the page loads and are unblocked in
        // MyWebViewClient.onPageFinished, so text and layout come first; loadsImagesAutomatically
        // stays true so they load at that point.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        deviceType = webSettings.getUserAgentString();
        // Prefixes the default user agent and appends device model and brand, giving for example
        // "xiaodangyanxuan/<default agent> model/<model> brand/<brand>", which lets the page tell
        // it is running inside this app.
        webSettings.setUserAgentString("xiaodangyanxuan/" + deviceType + " model/" + Build.MODEL + " brand/" + Build.BRAND);
        Log.d("url", "UserAgent" + webSettings.getUserAgentString());

        Log.d("CommonWebActivity", "load----------url:" + url);
        // Set before the load so that a getToken call from the bridge object is checked against
        // the requested page until onPageStarted updates it.
        webJs.pageUrl = url;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // The bridge client from the library is subclassed here so outside links, tel: links and
        // non-click loads are handled before the bridge's own URL handling.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("web", "title=" + title);
                // The page title replaces the native title bar text each time the page reports a
                // new one.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress arrives in the 0 to 100 range; the bar is hidden again in
                // onPageFinished.
                if (newProgress <= 100) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                super.onShowCustomView(view, callback);
                // Only one full-screen view can be shown at a time; a second request is ended at
                // once through its callback so the page does not wait on it.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // The full-screen frame is raised above the web view and title bar.
                mLayout.bringToFront();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing to undo if no custom view is shown.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // Any exception thrown while telling the page the view is hidden is ignored so the
                // layout and orientation steps above and below still complete.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                // Locks the activity back to portrait after the video closes, which in turn lets
                // onConfigurationChanged restore the normal window flags.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, pages served over HTTPS may still load some HTTP content in
            // compatibility mode; older versions skip the call.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes webJs to the page as window.Android, giving it getToken, finish,
        // completeValuation and gobackRoot.
        webView.addJavascriptInterface(webJs, "Android");
        webView.registerHandler("reLogin", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Data is JSON whose "res" field holds a URL-encoded route; for example "%2Forder"
                // decodes to "/order" and is saved so the route can be restored after login. The
                // callback is answered only when a LoginSuccessEvent arrives.
                reLoginCallBack=callback;
                WebBean webBean = new Gson().fromJson(String.valueOf(data), WebBean.class);
                String routeName = webBean.getRes();
                try {
                    // String.valueOf turns a missing route into the text "null" before decoding; a
                    // decoding failure is only printed and the login screen is then not opened.
                    String customerRoute = URLDecoder.decode(String.valueOf(routeName), "UTF-8");
                    Preferences.saveH5Route(customerRoute);
                    Log.d("routeName", "前端回传routeName:" + customerRoute);
                    Intent intent = new Intent(CommonWebActivity.this, PhoneLoginActivity.class);
                    startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getWxStatus", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Replies "true" or "false" as a string, and shows a toast first when WeChat is
                // not available.
                if (!JShareUtils.checkWeChatIsAvilible(getApplicationContext())) {
                    toast(R.string.wx_is_unavlilabel);
                }
                callback.callback(String.valueOf(JShareUtils.checkWeChatIsAvilible(getApplicationContext())));
            }
        });

        webView.registerHandler("getToken", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {

                Log.d("hostList", "hostList==" + Preferences.getWebHostList());
                // Replies with the token only when the current page's host passes isWebHost; for
                // any other page no reply is sent at all.
                if (isWebHost(webView.getUrl())) {
                    Log.d("hostList", "contains==" + HttpManager.changeHttpUrl());
                    callback.callback(Preferences.getToken());
                }


            }
        });
        webView.registerHandler("goBack", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Steps back through the web view history and finishes the activity only when
                // there is no earlier page.
                Log.d("goBack", "goBack");
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // 跳转
        webView.registerHandler("recommendToGo", new WVJBWebView.WVJBHandler() {

            // Maps the page's jump request onto a JumpBean for JumpUtils: type becomes the
            // redirect type, id fills both the redirect target and the first category id, title
            // becomes the category title and link the URL.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                //Jump to
                Log.d("jumpBean", "data" + data.toString());
                WebJumpBean jumpBean = new Gson().fromJson(String.valueOf(data), WebJumpBean.class);
                Log.d("jumpBean", "jumpBean" + jumpBean.getType());
                JumpBean bean = new JumpBean();
                bean.setRedirectTypeStr(jumpBean.getType());
                bean.setRedirectTargetStr(jumpBean.getId());
                bean.setFirstCategoryId(jumpBean.getId());
                bean.setFirstCategoryTitle(jumpBean.getTitle());
                bean.setUrl(jumpBean.getLink());
                JumpUtils.JumpToAc(CommonWebActivity.this, bean);
            }
        });


        //下载图片
        webView.registerHandler("download", new WVJBWebView.WVJBHandler() {
            // Data is JSON whose routeName field holds the image address; the download is stored
            // as the pending action and runs only once requestPermissions reports a full grant. An
            // empty address only shows an error toast.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                String saoFuUrl = new Gson().fromJson(String.valueOf(data), SaoFuUrl.class).getRouteName();
                Log.d("request", "url:" + saoFuUrl);
                if (!TextUtils.isEmpty(saoFuUrl)) {
                    permissionAction = () -> DonwloadSaveImg.donwloadImg(CommonWebActivity.this, saoFuUrl);
                    requestPermissions();
                } else {
                    toast("下载地址错误");
                }
            }
        });
        webView.registerHandler("shareFriend", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Shares a web page with fixed title, description and link to a WeChat chat; like
                // the other share handlers it runs through the permission step first.
                permissionAction = () -> JShareUtils.ShareWebpage(getApplicationContext(), Wechat.Name, "FMVP全套皮肤1分拿", "系列全套皮肤，稀有道具水晶等你拿~", IBuildConfig.SHARE_DOUYIN_LINK);
                requestPermissions();
            }
        });
        webView.registerHandler("shareFriendCircle", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {

                // Same fixed share as "shareFriend" but to WeChat Moments.
                permissionAction = () -> JShareUtils.ShareWebpage(getApplicationContext(), WechatMoments.Name, "FMVP全套皮肤1分拿", "系列全套皮肤，稀有道具水晶等你拿~", IBuildConfig.SHARE_DOUYIN_LINK);
                requestPermissions();
            }
        });
        webView.registerHandler("goHome", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Posts BackMainEvent for other subscribers and then starts MainActivity; this
                // activity itself is not finished here.
                RxBus.getIntanceBus().post(new BackMainEvent());
                Intent intent = new Intent(CommonWebActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("routeName", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                GameSkinBean gameSkinBean = new Gson().fromJson(String.valueOf(data), GameSkinBean.class);
                String name = gameSkinBean.getRouteName();
                Log.d("request", "name:" + name);
                // Finishes the activity when the page reports one of the three native page names;
                // any other route name has no effect.
                if (name.equals("HomePage")||name.equals("SearchPage")||name.equals("MemberPage")) {
                    finish();
                    return;
                }
            }
        });
        webView.registerHandler("bindMobile", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {

                startActivity(new Intent(CommonWebActivity.this, BindNumberActivity.class));
            }
        });
        webView.registerHandler("getAndroidVersion", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Replies with the app's version code as returned by ToolUtils.
                callback.callback(ToolUtils.getAppVersionCode(getApplicationContext()));
            }
        });
        webView.registerHandler("wxPay", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // The page sends the order's payment data; its id is kept in payId so the PayEvent
                // subscriber can report the result to the server once the payment finishes.
                OrderPayResponse.DataBean dataBean = new Gson().fromJson(String.valueOf(data), OrderPayResponse.DataBean.class);
                payId = dataBean.getId();
                Log.d("payCode", "wxPay" + payId);
                WXPayUtils.wx(getApplicationContext(), dataBean);
                // The callback is stored after the payment request is handed to WXPayUtils; the
                // PayEvent subscriber answers it.
                wvjbResponseCallback = callback;
            }
        });

        //发起微信支付
        webView.registerHandler("lanlevanWeixinPay", new WVJBWebView.WVJBHandler() {
            // Returns without answering the page when WeChat is not available. Otherwise the
            // page's field names are mapped onto OrderPayResponse.DataBean: prepayId to prePayId,
            // sign to paySign, packageX to pk, partnerId to mchId, plus timestamp and nonce. The
            // result comes back as a LanleVanWxPayEvent.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (!JShareUtils.checkWeChatIsAvilible(getApplicationContext())) {
                    toast(R.string.wx_is_unavlilabel);
                    return;
                }
                lanlevanPayCallback = callback;
                Log.d("lanlevanPay", "lanlevanWeixinPay" + data.toString());
                LanleVanWxPayBean lanleVanOrderPayBean = new Gson().fromJson(String.valueOf(data), LanleVanWxPayBean.class);
                OrderPayResponse.DataBean dataBean = new OrderPayResponse.DataBean();
                dataBean.setPrePayId(lanleVanOrderPayBean.getPrepayId());
                dataBean.setPaySign(lanleVanOrderPayBean.getSign());
                dataBean.setPk(lanleVanOrderPayBean.getPackageX());
                dataBean.setTimeStamp(lanleVanOrderPayBean.getTimeStamp());
                dataBean.setMchId(lanleVanOrderPayBean.getPartnerId());
                dataBean.setNonceStr(lanleVanOrderPayBean.getNonceStr());
                Log.d("lanlevanPay", "lanlevanPay" + dataBean.toString());
                WXPayUtils.wx(getApplicationContext(), dataBean);
            }
        });

        //发起支付宝支付
        webView.registerHandler("lanlevanAlipay", new WVJBWebView.WVJBHandler() {
            // The signed order string from the page is passed to aliPay, which runs the payment
            // off the main thread; mHandler answers lanlevanPayCallback with the status.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                lanlevanPayCallback = callback;
                Log.d("lanlevanPay", "lanlevanAlipay" + data.toString());
                LanleVanAliPayBean lanleVanAliPayBean = new Gson().fromJson(String.valueOf(data), LanleVanAliPayBean.class);
                aliPay(lanleVanAliPayBean.getSignOrderInfo());

            }
        });
        webView.registerHandler("goKeFu", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Opens the customer-service screen with an empty CustomMessage.
                CustomMessage customMessage = new CustomMessage();
                JumpUtils.jumpToSobotActivity(CommonWebActivity.this, customMessage);

            }
        });
        webView.registerHandler("getStatusbarHeight", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Always replies the fixed string "38", whatever the device.
                callback.callback("38");
            }
        });
        webView.registerHandler("getRecyclePrice", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Opens the price dialog; the answer arrives when the dialog page navigates to a
                // URL containing "evaluation=".
                priceCallback = callback;
                showDialog();
            }
        });

        webView.registerHandler("shareFriend_free", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Unlike the fixed shares above, the link shared comes from the page's data, while
                // title and description are fixed.
                WebShareBean webShareBean = new Gson().fromJson(String.valueOf(data), WebShareBean.class);
                permissionAction = () -> JShareUtils.ShareWebpage(getApplicationContext(), Wechat.Name, "0元领iphone12", "我在小当回收0元领iphone12，全程不花钱，中奖后包邮到家，快来一起参与吧~", webShareBean.getLink());
                requestPermissions();
            }
        });
        webView.registerHandler("shareFriendCircle_free", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                WebShareBean webShareBean = new Gson().fromJson(String.valueOf(data), WebShareBean.class);
                permissionAction = () -> JShareUtils.ShareWebpage(getApplicationContext(), WechatMoments.Name, "0元领iphone12", "我在小当回收0元领iphone12，全程不花钱，中奖后包邮到家，快来一起参与吧~", webShareBean.getLink());
                requestPermissions();
            }
        });
        webView.registerHandler("getNoticeStatus", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {

                // Replies a boolean rather than a string, unlike getWxStatus.
                callback.callback(JPushInterface.isNotificationEnabled(getApplicationContext()));
            }
        });
        webView.registerHandler("showNoticeAlert", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {

            }
        });

        webView.registerHandler("closeWebview", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Lets the page close this screen directly.
                finish();
            }
        });

        // 跳转到我的优惠券详情
        webView.registerHandler("goCouponDetail", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Intent intent = new Intent(CommonWebActivity.this, MineCouponListActivity.class);
                startActivity(intent);
            }
        });

        //H5跳转H5
        webView.registerHandler("recycleWebJump", new WVJBWebView.WVJBHandler() {
            // Opens another instance of this activity for the given URL. No fromPage or fromDevice
            // extras are passed, so the new instance adds no query parameters; null data or an
            // empty URL does nothing.
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.d("recycleWebJump", "recycleWebJump===data" + data);
                if (data==null){
                    return;
                }
                RecycleJumpUrlBean recycleJumpUrlBean = new Gson().fromJson(String.valueOf(data), RecycleJumpUrlBean.class);
                if (!TextUtils.isEmpty(recycleJumpUrlBean.getUrl()))
                {
                    Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", recycleJumpUrlBean.getUrl());
                    startActivity(intent);
                }


            }
        });



        //测试JSBridge
        webView.callHandler("testJavascriptHandler", "{\"foo\":\"before ready\" }", new WVJBWebView.WVJBResponseCallback() {
            // Sends a message to the page's testJavascriptHandler when the view is set up and
            // shows the page's reply as a long toast.
            @Override
            public void callback(Object data) {
                Toast.makeText(CommonWebActivity.this, "Java call testJavascriptHandler got response! :" + data, Toast.LENGTH_LONG).show();
            }
        });

        // Must be assigned before the registerRxBus calls below, which dereference it.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) throws Exception {
                // Type 0 means success: the result is reported to the server only when a payId was
                // set by "wxPay", and the page receives "0000". Any other type is passed to the
                // page as the integer itself.
                payCode = payEvent.type;
                Log.d("payCode", "支付回调payCode" + payCode);
                if (payCode == 0) {
                    if (payId != 0) {
                        mPresenter.reportPayResult(payId);
                    }
                    wvjbResponseCallback.callback("0000");
                } else {
                    wvjbResponseCallback.callback(payCode);
                }

            }
        });

        registerRxBus(LanleVanWxPayEvent.class, new Consumer<LanleVanWxPayEvent>() {
            @Override
            public void accept(LanleVanWxPayEvent wxPayEvent) throws Exception {
                // Forwards the WeChat result code unchanged to whichever lanlevan payment handler
                // ran last.
                lanlevanPayCallback.callback(wxPayEvent.code);

            }
        });
        registerRxBus(LoginSuccessEvent.class, new Consumer<LoginSuccessEvent>() {
            @Override
            public void accept(LoginSuccessEvent loginSuccessEvent) throws Exception {
                Log.d("payCode", "登录回调payCode" + payCode);
                // Answers the "reLogin" request with the token saved by the login flow.
                reLoginCallBack.callback(Preferences.getToken());
            }
        });

    }

    /** Whether the page's host is one of the web hosts the backend lists, or below one. */
    private boolean isWebHost(String pageUrl) {
        // For example, with a listed host h, a page host of h or x.h matches, while xh does not
        // because the suffix must begin with a dot. A null URL, a URL without a host, or a null
        // list gives false.
        String pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        List<String> hostList = Preferences.getWebHostList();
        if (pageHost == null || hostList == null) {
            return false;
        }
        for (String host : hostList) {
            if (pageHost.equals(host) || pageHost.endsWith("." + host)) {
                return true;
            }
        }
        return false;
    }

    private boolean can = false;
    /**
     * Holds one pending share or download; a handler that runs before the grant arrives replaces
     * the earlier action.
     */
    private Runnable permissionAction;

    /**
     * Requests MANAGE_EXTERNAL_STORAGE before the pending action runs. A partial grant shows a
     * toast and keeps the action; a full grant clears the field before running it, so each stored
     * action runs at most once. A permanent denial opens the system permission screen, any other
     * denial shows a toast.
     */
    private void requestPermissions() {
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    toast("获取部分权限成功，但部分权限未正常授予");
                    return;
                }
                if (all) {
                    can = all;
                    if (permissionAction != null) {
                        Runnable action = permissionAction;
                        permissionAction = null;
                        action.run();
                    }
                } else {
                    toast(getResources().getString(R.string.permission_error));
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(CommonWebActivity.this, permissions);
                } else {
                    toast("获取文件储存权限失败");
                }
            }
        });
    }


    /**
     * The web view is cleared by loading an empty page and clearing history, removed from its
     * parent and destroyed before super.onDestroy; the RxBus subscriptions are dropped last, so no
     * event reaches the destroyed view's callbacks afterwards.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * Adds link routing to the bridge client and keeps webJs.pageUrl current for the token check.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        /**
         * Order of checks: a URL exactly equal to an entry in the saved out-link list opens in an
         * outside app if one can handle it; "tel:" opens the dialer; a load with no hit-test
         * result, meaning not from a tap, is loaded in this same view; anything else goes to the
         * bridge client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("shouldOverride:", url);
            List<String> list = Preferences.getWebJumpOutLinkList();
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // When no app can handle an out-link, the loop continues and the URL falls
                        // through to the checks below.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                }
            }

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            //部分富文本上的自定义点击链接
            WebView.HitTestResult result = view.getHitTestResult();
            // A null hit-test result is taken as a load that was not started by a tap; such loads
            // are kept in this web view and return true.
            if (!TextUtils.isEmpty(url) && result == null) { // 不是用户点击。
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Follows every navigation, including redirects, so getToken always checks the page
            // currently loading.
            webJs.pageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Releases the image block set in initData once the page's text has loaded.
            webSettings.setBlockNetworkImage(false);

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (null != sslErrorHandler) {
                // Cancelling stops the load of any page whose certificate has an error.
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * Runs the blocking PayTask.pay call on a background thread and posts the raw result to
     * mHandler with what 1; the task itself returns null and nothing uses its return value.
     */
    class AliPayTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            /*
             * 构造PayTask 对象
             */
            PayTask alipay = new PayTask(CommonWebActivity.this);
            String result = alipay.pay(arg0[0], true);

            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);


            return null;
        }
    }

    /**
     * String.valueOf turns a null order string into the text "null" before it reaches PayTask.
     */
    private void aliPay(Object lanleVanAliPayBean) {

        new AliPayTask().execute(String.valueOf(lanleVanAliPayBean));
    }

    /**
     * 获取支付的结果码
     */
    private int payCode;

    /**
     * 获取支付的id
     */
    private long payId = 0;

    /**
     * 定制化弹窗
     */
    private WebSettings dialogWebSettings;
    /**
     * The dialog and its views are recreated on every showDialog call, so these fields always
     * refer to the latest dialog.
     */
    private WebDialog dialog;
    private TextView dialogTitle;
    private WVJBWebView dialogWeb;
    private String dialogLoadUrl = "";

    /**
     * Builds a dialog with its own bridge web view that loads the fixed mobile-price page. Unlike
     * the main view it prefers cached content over the network, has no bridge handlers registered,
     * and exposes dialogJs as window.Android. Tapping the dialog title calls the page's
     * monitorNavReturn.
     */
    private void showDialog() {
        dialog = new WebDialog(this);
        dialog.show();
        dialogWeb = dialog.findViewById(R.id.dialog_webview);
        dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setOnClickListener((View v) -> {
            Log.d("dialogLoadUrl", "Click-----dialogLoadUrl====" + dialogLoadUrl);
            dialogWeb.loadUrl("javascript:monitorNavReturn()");
            SensorsDataAutoTrackHelper.loadUrl2(dialogWeb, "javascript:monitorNavReturn()");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogWebSettings = dialogWeb.getSettings();
//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        dialogWebSettings.setJavaScriptEnabled(true);
        dialogWebSettings.setUseWideViewPort(true);
        dialogWebSettings.setLoadWithOverviewMode(true);
//设置是否支持变焦
        dialogWebSettings.setSupportZoom(true);
        dialogWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        dialogWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        dialogWebSettings.setDomStorageEnabled(true);
        dialogWebSettings.setBlockNetworkImage(true);
        dialogWebSettings.setLoadsImagesAutomatically(true);
        dialogWebSettings.setDefaultTextEncodingName("utf-8");
        // Overwrites the shared deviceType field with this view's default agent before adding the
        // same prefix and device details as the main view.
        deviceType = dialogWebSettings.getUserAgentString();
        dialogWebSettings.setUserAgentString("xiaodangyanxuan/" + deviceType + " model/" + Build.MODEL + " brand/" + Build.BRAND);
        // Set before the load so the dialog page's token check has a URL before onPageStarted
        // runs.
        dialogJs.pageUrl = IBuildConfig.HOME_GET_MOBILE_DIALOG;
        dialogWeb.loadUrl(IBuildConfig.HOME_GET_MOBILE_DIALOG);
        SensorsDataAutoTrackHelper.loadUrl2(dialogWeb, IBuildConfig.HOME_GET_MOBILE_DIALOG);

        dialogWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("web", "title=" + title);
                dialogTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        dialogWeb.setWebViewClient(new DialogWebViewClient(dialogWeb));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        dialogWeb.addJavascriptInterface(dialogJs, "Android");

    }

    /**
     * Keeps loads that were not started by a tap inside the dialog, tracks its page URL, and
     * watches finished pages for the evaluation value.
     */
    class DialogWebViewClient extends WVJBWebViewClient {

        public DialogWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //部分富文本上的自定义点击链接
            WebView.HitTestResult result = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && result == null) { // 不是用户点击。
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Keeps dialogJs.pageUrl current so the dialog's getToken follows its own navigation.
            dialogJs.pageUrl = url;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Kept only so the title click can log the current dialog page.
            dialogLoadUrl = url;
            Log.d("dialogLoadUrl", "onPageFinished====" + dialogLoadUrl);
            dialogWebSettings.setBlockNetworkImage(false);
            // Takes the text from "evaluation=" up to the next "&" or the end. For
            // ".../r?evaluation=1200&x=1", temp is "evaluation=1200&x=1", end is 15, result is
            // "evaluation=1200" and the price sent is "1200". The dialog is dismissed before the
            // page is answered.
            if (url.contains("evaluation=")) {
                // 从地址中取出评估价格
                String temp = url.substring(url.indexOf("evaluation="));
                Log.d("onLoadResource", "temp:" + temp);
                int end = temp.indexOf("&");
                String result = end >= 0 ? temp.substring(0, end) : temp;
                Log.d("onLoadResource", "result:" + result);
                String price = result.replace("evaluation=", "");
                Log.d("onLoadResource", "price:" + price);
                dialog.dismiss();
                priceCallback.callback(price);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Same handling as the main view: loads with certificate errors are cancelled.
            if (null != sslErrorHandler) {
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * Bridge methods the page calls through window.Android. They are called on the WebView's own
     * JavaScript thread rather than the main thread, which is why pageUrl, written from the client
     * callbacks, is volatile.
     */
    class JSCommondMethod {
        /** The page in the view that holds this interface, kept at each load: only a web host's page gets the token. */
        volatile String pageUrl;

        @JavascriptInterface
        public String getToken() {
            Log.d("getToken", "getToken");
            // A page whose host fails isWebHost gets an empty string instead of the token.
            if (!isWebHost(pageUrl)) {
                return "";
            }
            return Preferences.getToken();
        }

        @JavascriptInterface
        public void finish() {
            // The same method on both instances closes the price dialog if it is showing,
            // otherwise the whole activity.
            if (dialog !=null && dialog.isShowing()){
                dialog.dismiss();
            } else {
                CommonWebActivity.this.finish();
            }
        }

        /**
         * Tells the server that the mobile-recycling task channel is complete; the call runs
         * through HttpManager's API service, and errors go to CommonObserver's own handling.
         */
        @JavascriptInterface
        public void completeValuation() {
            Log.d("NotifyTaskCompleteEvent", "NotifyTaskCompleteEvent---------web");
            //移动网站回收
            notifyComplete();
        }

        private void notifyComplete() {
            HttpManager.createApiService().notifyTaskComplete(Constans.TASK_CHANNEL_MOBILE_RECYCLER).compose(new CommonTransformer<BResponse>()).subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                @Override
                public void onNext(BResponse bResponse) {
                    if (bResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                    } else {
                    }
                }
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        }

        /**
         * Same steps as the "goHome" bridge handler: BackMainEvent is posted and MainActivity
         * started, without finishing this activity.
         */
        @JavascriptInterface
        public void gobackRoot() {
            RxBus.getIntanceBus().post(new BackMainEvent());
            Intent intent = new Intent(CommonWebActivity.this, MainActivity.class);
            startActivity(intent);
        }


    }


}
