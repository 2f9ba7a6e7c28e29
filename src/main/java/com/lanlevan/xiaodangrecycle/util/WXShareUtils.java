/*
 * Builds WeChat SDK requests for a presence check and for sharing a local image file. Every public
 * call gets a fresh, newly registered API handle from api(), so nothing is kept between calls.
 * shareWithImage decodes the file and wraps the full bitmap as the image object. It then derives a
 * JPEG thumbnail at most THUMB_SIZE on its longest side, recycles both bitmaps and returns what
 * sendReq reports.
 */
package com.lanlevan.xiaodangrecycle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat presence check and image sharing through the WeChat SDK.
 */
public class WXShareUtils {

    /** Longest side of the shared image thumbnail, in px. */
    private static final int THUMB_SIZE = 150;

    private WXShareUtils() {
    }

    /**
     * Built on the application context with the configured app id and registered before use, so
     * callers need no Context of their own.
     */
    private static IWXAPI api() {
        IWXAPI api = WXAPIFactory.createWXAPI(YHApplication.getContext(), IBuildConfig.WX_APP_ID, true);
        api.registerApp(IBuildConfig.WX_APP_ID);
        return api;
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean checkWeChatIsAvilible() {
        return api().isWXAppInstalled();
    }

    /**
     * Shares the image file to a WeChat chat (scene 0) or to Moments (scene 1). The answer comes
     * back to wxapi/WXEntryActivity.
     */
    public static boolean shareWithImage(int scene, String imagePath) {
        // decodeFile gives null for a missing or undecodable file, which ends the share with false
        // before any SDK call is made.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            L.e("WXShareUtils", "cannot read " + imagePath);
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The longest side is scaled to THUMB_SIZE: a 600x300 image gives scale 0.25 and a 150x75
        // thumb, while images at or under 150 px keep scale 1.
        float scale = side > THUMB_SIZE ? (float) THUMB_SIZE / side : 1f;
        // Math.max(1, …) keeps a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        message.thumbData = toJpeg(thumb);
        // At scale 1, createScaledBitmap can return the source bitmap itself, so this check stops
        // the same bitmap from being recycled twice.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The SDK echoes transaction in its response, and the prefix plus the current time keeps
        // it distinct for each share.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, including 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api().sendReq(req);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 out of 100 keeps the thumbnail data small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
