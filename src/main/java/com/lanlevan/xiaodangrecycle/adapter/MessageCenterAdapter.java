/*
 * Binds message rows and attaches a new click listener to each row's msg_layout on every bind. A
 * click first goes to the single registered OnMsgClickListener and then to the Sensors Data
 * auto-track helper. The listener field is read at click time, so it may be set before or after
 * the list is filled.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 消息中心列表行：标题、时间与正文；点击行交给 OnMsgClickListener（位置与消息 id）。
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageListResponse.DataBean.ItemsBean, BaseViewHolder> {

    private OnMsgClickListener onMsgClickListener;

    public MessageCenterAdapter(Context context, List<MessageListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_message_center_layout, beans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.msg_title, item.getTitle());
        helper.setText(R.id.msg_time, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        helper.setText(R.id.msg_content, item.getText());
        helper.getView(R.id.msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMsgClickListener != null) {
                    // Subtracting getHeaderLayoutCount turns the layout position into a data
                    // index: with one header, the first message at layout position 1 reports 0.
                    // The position is read at tap time, so it stays correct after rows are
                    // inserted above.
                    onMsgClickListener.clickItem(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId());
                }
                // Runs after the app listener, and also when none is set, so the click is tracked
                // either way.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }

    public interface OnMsgClickListener {
        void clickItem(int position, long id);
    }
}
