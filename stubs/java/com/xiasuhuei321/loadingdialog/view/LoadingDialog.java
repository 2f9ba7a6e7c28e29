// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog): wraps a real Dialog showing a spinner and
// a text. loadSuccess/loadFailed show the success/failure text for a moment (or not at all after
// closeSuccessAnim), then close the dialog and call OnFinshListener.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the success or failure result as plain text under a hidden spinner, in place of the
 * library's animated tick or cross.
 */
public class LoadingDialog {

    private static final long RESULT_SHOW_TIME = 1000;

    public enum Speed {
        SPEED_ONE, SPEED_TWO
    }

    public interface OnFinshListener {
        void onFinish();
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String loadingText = "加载中...";
    private String successText = "加载成功";
    private String failedText = "加载失败";
    private boolean successAnim = true;
    private OnFinshListener finishListener;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(14);
        textView.setPadding(0, pad / 2, 0, 0);
        box.addView(textView);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public LoadingDialog setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        successText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        failedText = text;
        return this;
    }

    /** false lets the back key close the dialog. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    /**
     * The speed is ignored here; in the library it sets how fast the loading animation runs.
     */
    public LoadingDialog setLoadSpeed(Speed speed) {
        return this;
    }

    /** Results close the dialog at once instead of showing their text first. */
    public LoadingDialog closeSuccessAnim() {
        successAnim = false;
        return this;
    }

    public void setOnFinishListener(OnFinshListener listener) {
        finishListener = listener;
    }

    public void show() {
        handler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadingText);
        dialog.show();
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The dialog's window is already gone with its activity.
            }
        }
    }

    public void loadSuccess() {
        finishWith(successText);
    }

    public void loadFailed() {
        finishWith(failedText);
    }

    private void finishWith(String text) {
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }, successAnim ? RESULT_SHOW_TIME : 0);
    }
}
