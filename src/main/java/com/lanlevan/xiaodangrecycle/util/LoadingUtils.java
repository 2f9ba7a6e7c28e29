package com.lanlevan.xiaodangrecycle.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlevan.xiaodangrecycle.widget.LoadingDialog;

/**
 * One loading dialog at a time, for pages that block while a request runs.
 */
public class LoadingUtils {

    private static final long FAIL_SHOW_TIME = 1000;

    private static volatile LoadingUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        if (instance == null) {
            synchronized (LoadingUtils.class) {
                if (instance == null) {
                    instance = new LoadingUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shows "加载中..." over the page, replacing a dialog still open.
     */
    public void showCommonLoading(Context context) {
        handler.removeCallbacksAndMessages(null);
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setText("加载中...");
        loadingDialog.show();
    }

    public void closeloading() {
        handler.removeCallbacksAndMessages(null);
        dismiss();
    }

    /**
     * Shows "加载失败" in the open dialog for a second, then closes it.
     */
    public void loadingFail() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.showFail("加载失败");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, FAIL_SHOW_TIME);
    }

    private void dismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The page of the dialog is already gone.
            }
            loadingDialog = null;
        }
    }
}
