/*
 * Binds each daily task to the shared task layout. The config supplies the title, the reward
 * points (as +N积分) and the icon; the status supplies the button label and whether the button is
 * enabled. A tap passes the row's data index and current status to the listener set through
 * setOnDailyClickListener, and is ignored while none is set.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;

import java.util.List;

/**
 * 每日任务 rows: title, points and a button whose text follows the status (1 去完成, 2 领取, 3 已完成).
 * A tap on the button reports the row and its status to OnDailyClickListener.
 */
public class DailyTaskAdapter extends BaseQuickAdapter<IntegralMallResponse.DataBean.DailyTaskBean, BaseViewHolder> {

    /**
     * Looked up at tap time, not at bind time, so it may be set or replaced after the list is
     * shown.
     */
    private OnDailyClickListener onDailyClickListener;

    public DailyTaskAdapter(Context context, List<IntegralMallResponse.DataBean.DailyTaskBean> data) {
        super(R.layout.item_integral_task_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IntegralMallResponse.DataBean.DailyTaskBean item) {
        IntegralMallResponse.DataBean.DailyTaskBean.PointTaskConfigBean config = item.getPointTaskConfig();
        // When the config is null, the title, points and icon writes are skipped and only the
        // button is bound.
        if (config != null) {
            helper.setText(R.id.task_title_tv, config.getTitle());
            helper.setText(R.id.task_point_tv, "+" + config.getRewardPoints() + "积分");
            ImageView icon = helper.getView(R.id.task_icon);
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .placeholder(R.mipmap.integral_point)
                    .url(config.getIconUrl())
                    .into(icon)
                    .cacheStrategy(3)
                    .build());
        }
        // Status 2 reads 领取, status 3 reads 已完成, and everything else reads 去完成. Only 1 and 2 leave
        // the button enabled, so status 3 and unknown values cannot be tapped.
        if (item.getStatus() == 2) {
            helper.setText(R.id.task_bt, "领取");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.task_bt, "已完成");
        } else {
            helper.setText(R.id.task_bt, "去完成");
        }
        helper.getView(R.id.task_bt).setEnabled(item.getStatus() == 1 || item.getStatus() == 2);
        // The listener is reassigned on each bind, so a reused holder reports the item it now
        // shows.
        helper.getView(R.id.task_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDailyClickListener != null) {
                    // The holder's layout position includes header rows, and subtracting
                    // getHeaderLayoutCount yields the data index. For example, two headers and
                    // layout position 2 give index 0.
                    onDailyClickListener.dailyClick(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getStatus());
                }
            }
        });
    }

    public void setOnDailyClickListener(OnDailyClickListener onDailyClickListener) {
        this.onDailyClickListener = onDailyClickListener;
    }

    public interface OnDailyClickListener {
        void dailyClick(int position, int status);
    }
}
