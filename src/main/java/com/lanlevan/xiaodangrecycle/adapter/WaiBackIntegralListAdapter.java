/*
 * convert fills four text views per record: the order number with its label, the title, the
 * creation time from TimeUtils.stampToDate on the stamp turned into text, and the points. The rows
 * have no click handling.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 待返积分 rows: the order, what was bought, when, and the points it will give.
 */
public class WaiBackIntegralListAdapter extends BaseQuickAdapter<WaitBackIntegralListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public WaiBackIntegralListAdapter(Context context, List<WaitBackIntegralListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_wait_back_integral_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitBackIntegralListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_number, "订单号：" + item.getOrderNum());
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // Points get a plus on every row, e.g. 20 shows +20; the value itself is not formatted.
        helper.setText(R.id.point_tv, "+" + item.getPoints());
    }
}
