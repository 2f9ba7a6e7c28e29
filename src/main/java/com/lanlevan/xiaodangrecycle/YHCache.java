/*
 * Holds process-wide static state: the application context set from YHApplication, the current
 * account string and a main-task launching flag. Nothing is synchronized, and clear resets only
 * the account.
 */
package com.lanlevan.xiaodangrecycle;

import android.content.Context;

public class YHCache {
    private static Context context;//只保存ApplicationContext，不能保持Activity
    private static String account;
    private static boolean mainTaskLaunching;


    public static void clear(){
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        YHCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        // Stores getApplicationContext() so no Activity is retained; c must not be null.
        context = c.getApplicationContext();
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        YHCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
