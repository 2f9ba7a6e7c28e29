/*
 * Handles a tapped push notification by taking its JSON payload from the intent's data URI or,
 * failing that, from the JMessageExtra extra. The payload's n_extras string is posted on the event
 * bus as a MsgEvent. The same string is then passed to MainActivity, which is started with task
 * flags, after which this activity finishes. The class has no presenter and no listeners; its
 * lifecycle hooks are empty apart from initData.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.event.MsgEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理推送消息
 */
public class OpenClickActivity extends BaseActivity {

    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private String readIdStr;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        // Any failure other than a JSON parse error is printed and reported to the analytics
        // service with its message.
        try {
            String jsonExtras = null;
            if (getIntent().getData() != null) {
                String data = getIntent().getData().toString();
                Log.d(TAG, "msg content is =============华为平台" + data);

                // The whole data URI string is treated as the JSON payload.
                jsonExtras = data;

            }
            // The extras bundle is read only when the URI supplied nothing.
            if (TextUtils.isEmpty(jsonExtras) && getIntent().getExtras() != null) {
                jsonExtras = getIntent().getExtras().getString("JMessageExtra");
                Log.d(TAG, "msg content is =============fcm、oppo、vivo、华硕、小米平台" + jsonExtras);
            }

            Log.d(TAG, "msg content is =============open" + jsonExtras);
            // With no payload the activity is finished and the method returns.
            if (TextUtils.isEmpty(jsonExtras)) {
                finish();
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonExtras);
                json.optString(KEY_MSGID);
                json.optInt(KEY_WHICH_PUSH_SDK);
                json.optString(KEY_TITLE);
                json.optString(KEY_CONTENT);
                // optString gives a default instead of throwing when n_extras is absent, so a
                // payload without it still opens MainActivity.
                String extras = json.optString(KEY_EXTRAS);
                Log.d(TAG, "msg content is =============extras" + extras.toString());
                RxBus.getIntanceBus().post(new MsgEvent(extras));
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task
                // before it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extras", extras);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                Log.w(TAG, "parse notification error");
                finish();
            }


        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(this, "" + " errInfo:" + e.getLocalizedMessage());   //上传错误信息
        }


    }

    @Override
    protected BasePresenter loadPresenter() {
        // The base class receives null because this screen makes no requests.
        return null;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.openclick_activity_layout;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void otherViewClick(View v) {

    }


}
