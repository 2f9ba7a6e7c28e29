/*
 * Logs errors through android.util.Log, turning a null message into the text "null".
 */
package com.lanlevan.xiaodangrecycle.util;

import android.util.Log;

/**
 * Log wrapper over android.util.Log.
 */
public class L {

    private L() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
