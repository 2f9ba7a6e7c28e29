/*
 * A prompt whose title, message and confirm text can be set at any time. Each setter stores its
 * value in a field and calls refresh, which copies the fields to views that only exist after
 * onCreate. onCreate inflates the layout, finds the views, wires both buttons and then refreshes,
 * so values set before show still appear. Without a listener each button just dismisses. With one,
 * only the listener is called, and it must dismiss the dialog itself.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;

/**
 * A small prompt with a title, a message, a cancel button and a confirm button whose text the
 * caller gives.
 */
public class CommonDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private String title;
    private String message;
    private String confirmText;
    private OnDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_layout);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvMessage = findViewById(R.id.tv_dialog_message);
        mTvCancel = findViewById(R.id.tv_dialog_cancel);
        mTvConfirm = findViewById(R.id.tv_dialog_confirm);
        // Either the listener or dismiss runs, never both, so a listener that does not call
        // dismiss leaves the dialog open.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancle();
                } else {
                    dismiss();
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm();
                } else {
                    dismiss();
                }
            }
        });
        // Applies any title, message or confirm text that was set before the views existed.
        refresh();
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. String arguments land
     * here and fill the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setMessage(String message) {
        this.message = message;
        refresh();
    }

    /**
     * confirmText is the confirm button's text; listener hears both buttons.
     */
    public void setOnDialogListener(String confirmText, OnDialogListener listener) {
        this.confirmText = confirmText;
        this.listener = listener;
        refresh();
    }

    private void refresh() {
        // mTvTitle is null until onCreate has run. Until then refresh returns early, and the
        // stored values wait for the refresh at the end of onCreate.
        if (mTvTitle == null) {
            return;
        }
        mTvTitle.setText(title);
        // A null title hides the view entirely. An empty string still shows it, with nothing in
        // it.
        mTvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        mTvMessage.setText(message);
        // A null confirmText keeps the layout's own button text.
        if (confirmText != null) {
            mTvConfirm.setText(confirmText);
        }
    }

    public interface OnDialogListener {
        void cancle();

        void confirm();
    }
}
