package com.lanlevan.xiaodangrecycle.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies the text of a TextView (an order or tracking number) to the clipboard. Callers show the
 * number after a label such as "订单编号：", so only what follows the last "：" is copied.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Copies the text now and says so.
     */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || textView == null) {
            return;
        }
        String text = textView.getText().toString();
        text = text.substring(text.lastIndexOf('：') + 1).trim();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
