/*
 * Binds notification rows, setting the unread dot and the expired marker from the item's flags,
 * and sets a new click listener on the whole row on every bind. A click reports the
 * header-adjusted position and the item's redirect type to the single OnMsgClickListener, then
 * passes the view to the Sensors Data tracker.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 通知消息行：标题、内容、时间，未读时显示红点。点击行交给 OnMsgClickListener（位置与跳转类型），
 * 长按行由 setOnItemLongClickListener 处理。
 */
public class NotifyMsgListAdapter extends BaseQuickAdapter<NotifyMsgListResponse.DataBean.ItemsBean, BaseViewHolder> {

    private OnMsgClickListener onMsgClickListener;

    public NotifyMsgListAdapter(Context context, List<NotifyMsgListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_notify_msg_layout, beans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NotifyMsgListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.msg_title, item.getTitle());
        helper.setText(R.id.msg_content, item.getAlert());
        helper.setText(R.id.msg_time, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // Both markers are set on every bind, so a recycled row never keeps the dot or marker of
        // an earlier message. The dot shows only while the item is unread.
        helper.setVisible(R.id.msg_unread, !item.isHasRead());
        // The expired marker shows only when hasExpiredEffect is true.
        helper.setVisible(R.id.msg_expired, item.isHasExpiredEffect());
        // The whole row is clicked; its long press stays with setOnItemLongClickListener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMsgClickListener != null) {
                    // Position minus the header count gives the data index, and the item's
                    // redirect type is passed as the String flag.
                    onMsgClickListener.clickItem(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getRedirectType());
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }

    public interface OnMsgClickListener {
        /**
         * flag receives the item's redirect type.
         */
        void clickItem(int position, String flag);
    }
}
