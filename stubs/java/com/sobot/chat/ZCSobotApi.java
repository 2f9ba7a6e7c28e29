// Stand-in for Sobot's ZCSobotApi: no customer-service SDK; opening the chat only says so in a Toast,
// the other calls do nothing.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {

    public static void setShowDebug(boolean showDebug) {
    }

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
    }

    public static void outCurrentUserZCLibInfo(Context context) {
    }

    public static void openZCChat(Context context, Information information) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
