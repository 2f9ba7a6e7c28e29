// Stand-in for JPush's JPushInterface: no push service; registration id is empty, the badge and alias
// calls are recorded only, and the notification calls use Android's own notification manager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class JPushInterface {

    private static int badgeNumber;
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** 1 when this app may show notifications, 0 otherwise. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
