/*
 * Binds each pending-reward record to one row of item_wait_back_money_layout. BaseQuickAdapter
 * inflates that layout and calls convert once per row, passing the record at that position.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 待返现金额 rows: the order, the invitee, the time, the order amount and the pending reward.
 */
public class WaitBackMoneyListAdapter extends BaseQuickAdapter<WaitBackMoneyListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public WaitBackMoneyListAdapter(List<WaitBackMoneyListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_wait_back_money_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitBackMoneyListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_number, "订单号：" + item.getOrderNum());
        helper.setText(R.id.name_tv, item.getNickName());
        // String.valueOf turns the long gmtCreated into its decimal digits, which is the form
        // TimeUtils.stampToDate takes.
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        helper.setText(R.id.order_price_tv, "订单金额：¥" + PriceCountUtils.getPrice(item.getOrderMoney()));
        // The reward gets a leading plus sign and no ¥ mark, unlike the order amount above it.
        helper.setText(R.id.reward_price_tv, "+" + PriceCountUtils.getPrice(item.getRewardMoney()));
    }
}
