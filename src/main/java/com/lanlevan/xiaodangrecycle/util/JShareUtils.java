/*
 * Sends web-page and image shares through JShare, and checks for WeChat with the WeChat open SDK.
 * Each share call builds its own ShareParams and passes a new ToastListener, so the outcome comes
 * back through callbacks rather than as a return value. The listener logs every outcome. Only on
 * error does it post a short toast to the main looper, with a separate message when the client app
 * is missing.
 */
package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

/**
 * Sharing through JShare (WeChat, Moments, QQ): web pages and images. A failed share is told to
 * the user with a toast.
 */
public class JShareUtils {

    private JShareUtils() {
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean checkWeChatIsAvilible(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, IBuildConfig.WX_APP_ID, true);
        return api.isWXAppInstalled();
    }

    /**
     * Shares a link with a title and a line of text to the platform (Wechat.Name,
     * WechatMoments.Name, QQ.Name).
     */
    public static void ShareWebpage(Context context, String platform, String title, String text, String url) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        // Returns at once; success, error or cancel is reported later to this listener.
        JShareInterface.share(platform, params, new ToastListener(context));
    }

    /**
     * Shares the image file to the platform.
     */
    public static void shareImage(Context context, String platform, String imagePath) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImagePath(imagePath);
        JShareInterface.share(platform, params, new ToastListener(context));
    }

    private static class ToastListener implements PlatActionListener {
        private final Context context;

        ToastListener(Context context) {
            // Holds the application context rather than the caller's, so the listener does not
            // keep a possibly finished page alive until the callback.
            this.context = context.getApplicationContext();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // Success is only logged; the user sees nothing.
            L.e("JShareUtils", "share done: " + platform.getName());
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            L.e("JShareUtils", "share failed: " + platform.getName() + " " + errorCode + " " + error);
            // Only ERROR_CLIENT_NOT_INSTALLED gets its own text; every other code gets the generic
            // failure message.
            final String message = errorCode == JShareInterface.ERROR_CLIENT_NOT_INSTALLED ? "未安装分享应用" : "分享失败";
            // The callback's thread is not fixed here, so the toast is posted to the main looper
            // to show it from any thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancelling is logged only, with no toast.
            L.e("JShareUtils", "share cancelled: " + platform.getName());
        }
    }
}
