/*
 * Shows a fixed layout inside a DialogFragment styled as an action sheet, with a close view that
 * dismisses it. The style is set in onCreate so that it applies before the dialog is built. The
 * view is inflated without attaching it to the container, because the fragment adds it itself.
 * onStart then sizes the window once the dialog exists.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 帮卖成色标准: a bottom sheet explaining the condition grades of bang mai products.
 */
public class BangMaiProDetailChengSeDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title bar. setStyle only takes effect if it runs before
        // the dialog is created, which is why it sits in onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself, and
        // attaching it twice would throw.
        View view = inflater.inflate(R.layout.dialog_bang_mai_chengse_layout, container, false);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width along the bottom edge, like the other bottom sheets of the app.
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view instead of as a dialog,
        // and the window work is then skipped.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            // Changes to the layout params only reach the window once they are passed back through
            // setAttributes.
            window.setAttributes(lp);
        }
    }
}
