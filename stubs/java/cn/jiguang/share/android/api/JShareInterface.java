// Stand-in for JShare's JShareInterface: no share clients are available, so every share ends through
// the listener's onError with a "client not installed" error.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platformName), Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                    new IllegalStateException(platformName + " client is not installed"));
        }
    }
}
