package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 商品分享图: a share card (picture, name, prices, labels, QR code) above two buttons, share to
 * WeChat and save to the album. The caller fills the card and sets the two buttons' actions.
 */
public class ProShareImageDialog extends Dialog {

    public ProShareImageDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_pro_share_image_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
