/*
 * Builds a dialog that spans the screen width, takes 80% of the display height and sits at the
 * bottom of the screen, with its layout set once at construction.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 底部弹出的网页弹窗：标题（dialog_title）与一个 WVJBWebView（dialog_webview），由调用方加载页面。
 */
public class WebDialog extends Dialog {

    public WebDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_web_layout);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 80% of the display height, truncated to an int: 2000 px gives 1600, and
            // 1999 px gives 1599 (1599.2 cut down).
            params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setAttributes(params);
        }
    }
}
