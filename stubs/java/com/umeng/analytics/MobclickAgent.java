package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's MobclickAgent (page analytics). The served class fails bytecode
 * verification under Robolectric; this plain one only logs.
 */
public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, String error) {
        Log.w("MobclickAgent", error);
    }
}
