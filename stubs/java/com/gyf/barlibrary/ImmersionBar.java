// Stand-in for ImmersionBar (com.gyf.barlibrary): only with/keyboardEnable/init/destroy, which this app
// calls. It leaves the status bar alone and, when asked, lets the window resize for the soft keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        if (activity != null && keyboardEnable) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        activity = null;
    }
}
