/*
 * A dialog in the dialogTransparent style. The title and message views are found in the
 * constructor, so both setters work before show, and the confirm view only dismisses the dialog.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 通用说明弹窗：标题 + 说明文字 + 知道了
 */
public class CommonExplainDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;

    public CommonExplainDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_common_explain_layout);
        titleTv = findViewById(R.id.tv_explain_title);
        messageTv = findViewById(R.id.tv_explain_message);
        findViewById(R.id.tv_explain_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) with a String parameter, so String calls fill the
     * layout's title view and not the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }
}
