// Stand-in for the WVJBWebView JS bridge's WVJBWebViewClient: a WebViewClient that puts the bridge into
// each page of its WVJBWebView once the page has loaded. Subclasses must call super in onPageStarted
// and onPageFinished.
package com.elvilio.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {

    private static final String BRIDGE_LOADED = "__bridge_loaded__";

    private final WVJBWebView webView;

    public WVJBWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A page's setup script may ask for the bridge by loading this address.
        if (url != null && url.contains(BRIDGE_LOADED)) {
            webView.injectBridge();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageLoadStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
