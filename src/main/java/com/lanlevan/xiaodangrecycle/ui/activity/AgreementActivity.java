/*
 * Shows a web page in a bridge-enabled WebView, taking the page URL and title from the launching
 * intent's extras. initData configures the WebView, appends an app marker to the user agent and
 * loads the page. It then installs a client that tracks the current URL and a chrome client that
 * feeds the title bar and the progress bar. Pages can call into the app through the "Android"
 * JavaScript object. That object hands out the login token only while the current page has the
 * same scheme, host and port as the launch URL.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AgreementActivity extends BaseActivity {
    private LinearLayout vBack;
    private TextView tvTitle;
    private WVJBWebView webView;
    private String titleStr;
    private String url;
    private WebSettings webSettings;
    private String deviceType = "";
    private ProgressBar progressBar;
    /**
     * Written by onPageStarted on the UI thread and read by getToken, which the WebView calls on
     * its own JavaScript thread. volatile makes the latest value visible there.
     */
    private volatile String currentPageUrl;


    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);


    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must pass "title"
        // and "url", as the logout screen's goProtocal does.
        titleStr = extras.getString("title");
        url = extras.getString("url");
        Log.d("url", "getString" + url);
        tvTitle.setText(titleStr);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        deviceType = webSettings.getUserAgentString();
        Log.d("deviceType", "deviceType" + deviceType);
        // The suffix marks requests as coming from this app while keeping the system user agent in
        // front of it.
        webSettings.setUserAgentString(deviceType + "/xiaodangyanxuan");

        // Seeded before the first load so that getToken has a page to compare even before
        // onPageStarted fires.
        currentPageUrl = url;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);


        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 这里的title就是URL的title值
                Log.e("web", "title=" + title);
                // Once the page's own title arrives, it replaces the title passed in the intent.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress <= 100) {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置网络图片默认显示,MIXED_CONTENT_COMPATIBILITY_MODE模式下SSL页面仍显示非SSL图片,但不加载非SSL脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes JSCommondMethod to page scripts as window.Android.
        webView.addJavascriptInterface(new JSCommondMethod(), "Android");

    }

    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WVJBWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // When the WebView reports no hit result and the URL is non-empty, the navigation is
            // loaded in this same view and consumed here. Otherwise the bridge client decides.
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentPageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Lifts any image-loading block once the page has finished.
            webSettings.setBlockNetworkImage(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null) {
                // Cancelling stops the load of any page whose certificate check failed, instead of
                // proceeding.
                handler.cancel();
            }
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;

        }
    }


    class JSCommondMethod {
        //在网页中调用到
        @JavascriptInterface
        public String getToken() {
            Log.d("getToken", "getToken:");
            // Returns an empty string, not null, when the current page is off the launch URL's
            // origin.
            if (!isTrustedPage(currentPageUrl)) {
                return "";
            }

            return Preferences.getToken();

        }


        @JavascriptInterface
        public void finish() {
            // Lets page scripts close this screen.
            AgreementActivity.this.finish();
        }


    }

    private boolean isTrustedPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri trusted = Uri.parse(url);
        return trusted.getHost() != null
                && TextUtils.equals(page.getScheme(), trusted.getScheme())
                && TextUtils.equals(page.getHost(), trusted.getHost())
                && page.getPort() == trusted.getPort();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // There is no presenter, because this screen makes no requests of its own.
        return null;
    }
}
