package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of the points mall header; like MyBanner, it keeps sideways drags from the scrolling page.
 */
public class IntegralBanner extends MyBanner {

    public IntegralBanner(Context context) {
        super(context);
    }

    public IntegralBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegralBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
