/*
 * Fills its title and points views once in the constructor from the reward data, then lets the
 * confirm view dismiss it. Later changes to the data are not shown.
 */
package com.lanlevan.xiaodangrecycle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;

/**
 * 任务奖励领取成功弹窗：the task and the points it gave.
 */
public class RewardGetSuccessDialog extends Dialog {

    public RewardGetSuccessDialog(Context context, GetRewardResponse.DataBean data) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_reward_get_success_layout);
        TextView titleTv = findViewById(R.id.reward_title_tv);
        TextView pointTv = findViewById(R.id.reward_point_tv);
        // With null data the layout's default texts stay in place.
        if (data != null) {
            titleTv.setText(data.getTitle());
            // Example: a reward of 20 points shows "+20积分".
            pointTv.setText("+" + data.getRewardPoints() + "积分");
        }
        findViewById(R.id.reward_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
