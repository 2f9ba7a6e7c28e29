package com.lanlevan.xiaodangrecycle.util;

import android.app.Activity;

/**
 * Switches the status bar text colour of pages whose top changes as they scroll.
 */
public class ChangeStatusColorUtils {

    private ChangeStatusColorUtils() {
    }

    /**
     * Black status bar text, for a light top.
     */
    public static void changeBlack(Activity activity) {
        ScreenUtils.setStatusBarTextColor(activity, true);
    }

    /**
     * White status bar text, for a dark or coloured top.
     */
    public static void changeWhite(Activity activity) {
        ScreenUtils.setStatusBarTextColor(activity, false);
    }
}
