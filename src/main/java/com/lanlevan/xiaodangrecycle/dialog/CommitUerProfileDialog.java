/*
 * A fixed-layout dialog with cancel and confirm views. Each tap is passed to an optional listener
 * and then reported to the Sensors Data analytics helper. Neither tap dismisses the dialog, so
 * closing it is left to the listener.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanlevan.xiaodangrecycle.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 提交个人资料前的确认弹窗：说明文字（content）、取消/确认（select_layout），提交成功后换成“我知道了”（get_it）。
 */
public class CommitUerProfileDialog extends Dialog {

    private OnDialogListener listener;

    public CommitUerProfileDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_commit_user_profile_layout);
        // Outside taps do not close it, but Back still can, because setCancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing except the analytics call that follows.
                if (listener != null) {
                    listener.cancle();
                }
                // Runs after the listener, so the click is recorded even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The click handlers read the field at tap time, so this can be called before or after show.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void cancle();

        void confirm();
    }
}
