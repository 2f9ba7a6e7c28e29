package com.lanlevan.xiaodangrecycle.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of live activities: each BaseActivity adds itself when created and is removed when
 * destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
