package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment with the parameters the backend signed. The result comes back through
 * wxapi/WXPayEntryActivity as PayEvent / LanleVanWxPayEvent.
 */
public class WXPayUtils {

    private WXPayUtils() {
    }

    /**
     * Sends the pay request to WeChat; false when WeChat did not take it (not installed, bad
     * parameters).
     */
    public static boolean wx(Context context, OrderPayResponse.DataBean data) {
        String appId = TextUtils.isEmpty(data.getAppId()) ? IBuildConfig.WX_APP_ID : data.getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.getMchId();
        req.prepayId = data.getPrePayId();
        req.packageValue = data.getPk();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getPaySign();
        boolean sent = api.sendReq(req);
        L.e("WXPayUtils", "pay request sent: " + sent);
        return sent;
    }
}
