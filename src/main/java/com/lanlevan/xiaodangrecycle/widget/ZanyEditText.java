/*
 * EditText that can paint itself a random background color and that wraps its input connection so
 * the view handles delete key presses itself. On a delete key-down, the last character of the
 * whole text is removed and the cursor is put at the end, wherever it was before. That key-down is
 * not forwarded to the wrapped connection. All other key events pass through unchanged.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.Random;

/**
 * 提供了一个随机背景颜色的方法  setRandomBackgroundColor ()
 * <p>
 * onCreateInputConnection（）：这个方法创建InputConnection以允许input method（IME）连接到EditorView。
 * InputConnection将输入事件从IME映射到合适的View调用。
 * <p>
 * 例如：setText(“text”)
 */
public class ZanyEditText extends EditText {

    /**
     * Created in each constructor, so setRandomBackgroundColor always has a generator.
     */
    private Random random;

    public ZanyEditText(Context context) {
        super(context);
        random = new Random();
    }

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
    }

    public ZanyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        random = new Random();
    }

    public void setRandomBackgroundColor() {

        // nextInt(256) returns 0 to 255, covering each full channel range. Color.rgb makes the
        // result fully opaque.
        setBackgroundColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The wrapper is created as mutable, so its target could later be replaced with setTarget.
        return new ZanyInputConnection(inputConnection, true);
    }

    private class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the DEL key-down is intercepted; the matching key-up still goes through
            // super.sendKeyEvent.
            boolean delete = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL;
            if (delete) {
                EditText editText = ZanyEditText.this;
                String str = editText.getText().toString();
                // Empty text is left unchanged, but the delete key-down is still consumed.
                if (str.length() > 0) {
                    str = str.substring(0, str.length() - 1);
                    editText.setText(str);
                    // setText moves the cursor, so it is put back at the end. For example, "abc"
                    // becomes "ab" with the cursor at 2.
                    Selection.setSelection(editText.getText(), str.length());
                }
                // Returns without calling super, so the wrapped connection never receives this
                // key-down.
                return false;
            } else {
                return super.sendKeyEvent(event);
            }
        }
    }
}
