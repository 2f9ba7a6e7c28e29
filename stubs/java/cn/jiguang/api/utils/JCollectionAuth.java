// Stand-in for JCore's JCollectionAuth: records whether data collection is allowed; nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
