/*
 * convert turns each reward record into four text fields. The invitee's phone goes through
 * PhoneNumberUtils.phoneEncrypt before it is shown, and both money fields are formatted by
 * PriceCountUtils.getPrice; rows have no click handling.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 历史赚取 rows: the invitee, the time, the order amount and the reward earned.
 */
public class RewardDetalListAdapter extends BaseQuickAdapter<RewardListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public RewardDetalListAdapter(List<RewardListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_reward_detail_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.name_tv, item.getNickName() + " " + PhoneNumberUtils.phoneEncrypt(item.getPhone()));
        // stampToDate takes the stamp as text, so the numeric gmtCreated is passed through
        // String.valueOf first.
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        helper.setText(R.id.order_price_tv, "订单金额：¥" + PriceCountUtils.getPrice(item.getOrderMoney()));
        // The reward always has a leading plus and no currency sign, unlike the order amount.
        helper.setText(R.id.reward_price_tv, "+" + PriceCountUtils.getPrice(item.getRewardMoney()));
    }
}
