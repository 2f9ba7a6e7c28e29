package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanlevan.xiaodangrecycle.BuildConfig;

/**
 * App version and channel.
 */
public class ToolUtils {

    private ToolUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The version name, e.g. "1.0.0" ("" when unknown).
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The channel (build flavour) the app was built for; the backend answers version checks per
     * channel.
     */
    public static String getAppChannel(Context context) {
        return BuildConfig.FLAVOR;
    }

    /**
     * The download channel name, as reported to analytics.
     */
    public static String getChannelName(Context context) {
        return BuildConfig.FLAVOR;
    }
}
