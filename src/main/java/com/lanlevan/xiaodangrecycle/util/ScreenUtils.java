/*
 * Static helpers that read display metrics and system resources from a Context for screen size,
 * status bar height and dp to px conversion. They also flip the light status bar flag on an
 * activity's decor view.
 */
package com.lanlevan.xiaodangrecycle.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen sizes, dp conversion and status bar text colour.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // These are the metrics of the context's resources, so the values follow the current
        // orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name and gives 0 when it does not exist.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 5 dp at density 2.75 gives 13.75
        // + 0.5 = 14.25, so 14. A negative value only truncates: -5 dp gives -13.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp to px with the system display density.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Dark status bar text and icons when dark is true (for light pages), light ones otherwise.
     */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        // The light status bar flag needs API 23, so older systems and a null activity are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags changes only the light status bar bit and keeps any
        // other system UI flags already set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
