/*
 * Entry activity that the WeChat SDK opens with the result of a login authorization or a share.
 * onCreate builds the API with the app id and passes the launching intent to handleIntent, which
 * calls back onReq or onResp on this activity. For a login, onResp shows toasts for failures,
 * posts a cancel event when the user cancels, and on success posts a LoginEvent carrying the
 * authorization code on the RxBus. For a share, it may first post a task-complete event and then
 * toasts the outcome. Both branches finish the activity; other response types leave it open.
 */
package com.lanlevan.xiaodangrecycle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.event.LoginEvent;
import com.lanlevan.xiaodangrecycle.event.NotifyTaskCompleteEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.WXCancelLoginEvent;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private IWXAPI iwxapi; //第三方app和微信通信的openapi接口


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument is the SDK's signature-check flag, set to false here.
        iwxapi = WXAPIFactory.createWXAPI(this, IBuildConfig.WX_APP_ID, false);
        // Dispatches the data in the launching intent to onReq or onResp on this activity.
        iwxapi.handleIntent(this.getIntent(), this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged, and the activity is not finished here.
        Log.d("BaseReq", "onReq");
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        Log.d("BaseReq", "onResp: " + resp.errCode + resp.getType());
        // Only login and share responses are handled; a response of any other type is logged and
        // leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.d("resp", "resp登录" + resp.getType() + "errCode:" + resp.errCode);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "授权被拒绝";
                    ToastUtils.show(result);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消授权";
                    ToastUtils.show(result);
                    // Only a user cancel posts an event for login listeners; a denial or an
                    // unknown error just shows a toast.
                    RxBus.getIntanceBus().post(new WXCancelLoginEvent());
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The cast relies on COMMAND_SENDAUTH responses being SendAuth.Resp. The code
                    // is passed on unchanged inside the LoginEvent.
                    String code = ((SendAuth.Resp) resp).code;
                    LoginEvent event = new LoginEvent();
                    event.setCode(code);
                    RxBus.getIntanceBus().post(event);
                    // The finish after the switch runs as well, so every login outcome closes the
                    // activity.
                    finish();
                    break;
                default:
                    result = "未知原因";
                    ToastUtils.show(result);
                    break;
            }
            finish();


        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.d("resp", "resp分享" + resp.getType() + "errCode:" + resp.errCode);
            // This check runs before errCode is examined, so any share response with the
            // "integral" flag posts the task-complete event. The flag is then cleared, so a later
            // share is not counted again.
            if (!TextUtils.isEmpty(Preferences.getShareFromIntegral()) && Preferences.getShareFromIntegral().equals("integral")) {
                RxBus.getIntanceBus().post(new NotifyTaskCompleteEvent(Constans.TASK_CHANNEL_SHARE_TO_WX));
                Preferences.saveShareFromIntegral("");
            }

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "分享失败";
                    ToastUtils.show(result);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    ToastUtils.show(result);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    ToastUtils.show(result);
                    finish();
                    break;
                default:
                    result = "未知原因";
                    ToastUtils.show(result);
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only reported to the push tracking helper. It is not passed to
        // handleIntent, so onResp is not called for it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
