package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the detail and "me" pages, whose headers change as it scrolls (they listen
 * with setOnScrollChangeListener).
 */
public class AnimationNestedScrollView extends NestedScrollView {

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
