package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of the brand zone and help-buy list headers; like MyBanner, it keeps sideways drags from the scrolling page.
 */
public class BrandZoneBanner extends MyBanner {

    public BrandZoneBanner(Context context) {
        super(context);
    }

    public BrandZoneBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandZoneBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
