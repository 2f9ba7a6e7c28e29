/*
 * Passes taps on its go-use and my-coupon views to an optional listener's use and toMyCoupon. The
 * dialog dismisses itself on neither, so closing it is left to the listener.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 领取成功弹窗: 去使用 and 查看我的优惠券.
 */
public class ReceiveSuccessDialog extends Dialog {

    private OnDialogListener onDialogListener;

    public ReceiveSuccessDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_receive_success_layout);
        findViewById(R.id.go_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    // Without a listener the tap is ignored and the dialog stays open.
                    onDialogListener.use();
                }
            }
        });
        findViewById(R.id.to_my_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.toMyCoupon();
                }
            }
        });
    }

    public interface OnDialogListener {
        void use();

        void toMyCoupon();
    }

    /**
     * Read at tap time, so setting the listener after show still works. Passing null turns both
     * buttons into no-ops.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }
}
