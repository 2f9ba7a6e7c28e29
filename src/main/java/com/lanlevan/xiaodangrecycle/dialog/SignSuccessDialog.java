/*
 * Fills the points and consecutive-day views once in the constructor from the sign-in data, then
 * lets the confirm view dismiss it.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;

/**
 * 签到成功弹窗：the points (and gift) the sign-in gave and the days signed in a row.
 */
public class SignSuccessDialog extends Dialog {

    public SignSuccessDialog(Context context, SignSuccessResponse.DataBean data) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_sign_success_layout);
        TextView pointTv = findViewById(R.id.sign_success_point_tv);
        TextView daysTv = findViewById(R.id.sign_success_days_tv);
        // With null data both views keep the layout's default text.
        if (data != null) {
            String text = "+" + data.getRewardPoints() + "积分";
            // A null or empty gift name adds no second line. For example, 5 points plus a gift
            // named X gives "+5积分" with X on the next line.
            if (!TextUtils.isEmpty(data.getGiftName())) {
                text += "\n" + data.getGiftName();
            }
            pointTv.setText(text);
            // Example: a count of 3 gives "已连续签到 3 天".
            daysTv.setText("已连续签到 " + data.getAmountContinuousSignInDays() + " 天");
        }
        findViewById(R.id.sign_success_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
