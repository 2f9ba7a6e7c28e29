/*
 * Activity that the WeChat SDK opens with a payment result. onCreate builds the API and passes the
 * launching intent to handleIntent, which calls onResp on this activity. For a pay response,
 * errCode 0 posts success events and shows a success toast, while -1 and -2 post failure events
 * and show a failure toast. Results go out as two event types on the RxBus, PayEvent and
 * LanleVanWxPayEvent, each carrying 0 for success and 1 for failure. Every pay response finishes
 * the activity.
 */
package com.lanlevan.xiaodangrecycle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.event.LanleVanWxPayEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.util.L;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付后的回调activit
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private final String TAG = "WXPayEntryActivity";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api = WXAPIFactory.createWXAPI(this, IBuildConfig.WX_APP_ID);
        api.handleIntent(getIntent(), this);

    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {
        L.e(TAG,"onResp --- baseResp.getType() :  " +baseResp.getType());
        // Responses that are not payments are logged only, and the activity stays open.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)  {
            switch (baseResp.errCode) {
                case 0:
                    // On success, both PayEvent and LanleVanWxPayEvent are posted with 0, so
                    // listeners of either kind are notified.
                    PayEvent event = new PayEvent(0);
                    RxBus.getIntanceBus().post(event);

                    LanleVanWxPayEvent lanleVanWxPayEvent = new LanleVanWxPayEvent(0);
                    RxBus.getIntanceBus().post(lanleVanWxPayEvent);

                    L.e(TAG,"onResp --- 支付成功 ");
                    Log.d("payCode","支付成功："+baseResp.errCode);
                    ToastUtils.show("支付成功");
                    finish();
                    break;
                // -1 and -2 share one branch, so a user cancel is reported with 1, the same as an
                // error. Any other errCode posts nothing, and only the finish after the switch
                // runs.
                case -1:
                case -2:
                    PayEvent payErrorEent = new PayEvent(1);
                    LanleVanWxPayEvent lanleVanWxPayErrorEvent = new LanleVanWxPayEvent(1);

                    // On failure the events are posted in the opposite order from success:
                    // LanleVanWxPayEvent first, then PayEvent.
                    RxBus.getIntanceBus().post(lanleVanWxPayErrorEvent);
                    RxBus.getIntanceBus().post(payErrorEent);

                    L.e(TAG,"onResp --- 支付错误 "  + baseResp.errCode + baseResp.errStr);
                    ToastUtils.show("支付失败");
                    finish();

                    break;
            }
            // Runs for every pay response, including errCodes that no case matches.
            finish();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only reported to the tracking helper; it is not passed to handleIntent
        // again.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
