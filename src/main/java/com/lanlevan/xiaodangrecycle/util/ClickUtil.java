package com.lanlevan.xiaodangrecycle.util;

/**
 * Guards against double taps.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;
    private static int lastViewId = -1;

    private ClickUtil() {
    }

    /**
     * True when the same view was clicked less than 500 ms ago; the click should then be ignored.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
