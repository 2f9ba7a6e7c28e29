/*
 * Dialog around layout_loading_dialog with a transparent, undimmed window, so only the rounded
 * translucent box set on loading_dialog_root shows. The constructor inflates the layout and looks
 * up the spinner and text views, which setText and showFail change later. Back presses and outside
 * taps cannot dismiss it, so the caller has to.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;

/**
 * A small dark box with a spinner and a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_loading_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        View root = findViewById(R.id.loading_dialog_root);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC makes the black box about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        root.setBackground(background);
        progressBar = findViewById(R.id.loading_dialog_progress);
        textView = findViewById(R.id.loading_dialog_text);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Stops the spinner and shows the failure text.
     */
    public void showFail(CharSequence text) {
        // Nothing in this class makes the spinner visible again; setText changes only the text.
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
    }
}
