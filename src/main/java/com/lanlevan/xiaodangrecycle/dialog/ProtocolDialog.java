/*
 * Passes taps on its refuse and agree views to an optional listener, calling refuse or commit.
 * Neither tap dismisses the dialog, so the listener has to close it or act on the choice.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 用户协议与隐私政策弹窗: the text (R.id.content, filled by the caller), 不同意 and 同意. It cannot
 * be cancelled by Back or an outside tap.
 */
public class ProtocolDialog extends Dialog {

    private OnDialogListener onDialogListener;

    public ProtocolDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_protocol_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener both buttons do nothing. With Back and outside taps blocked,
                // the dialog can then only be closed from code.
                if (onDialogListener != null) {
                    onDialogListener.refuse();
                }
            }
        });
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.commit();
                }
            }
        });
    }

    public interface OnDialogListener {
        void refuse();

        void commit();
    }

    /**
     * The click handlers read the field at tap time, so the listener can be set after the
     * constructor or after show.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }
}
