/*
 * AlertDialog styled by the theme passed in, whose whole content is the upload-loading layout once
 * the dialog is created.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.lanlevan.xiaodangrecycle.R;

public class UploadLoadingDialog extends AlertDialog {
    Activity mContext;

    public UploadLoadingDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view in onCreate replaces the standard AlertDialog body with the
        // custom loading layout.
        setContentView(R.layout.dialog_upload_loading);
    }
}
