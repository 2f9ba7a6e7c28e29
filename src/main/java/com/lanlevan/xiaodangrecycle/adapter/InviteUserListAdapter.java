/*
 * Binds invited users. Name and time are bound the same way for every row, while the type fixed at
 * construction decides which money field the price line shows for the whole list.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * Invited users: type 0 (首购) shows each first order's amount, type 1 (提现) the reward it gave.
 */
public class InviteUserListAdapter extends BaseQuickAdapter<InviteUserResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Set only in the constructor. 0 shows the order amount; any other value shows the reward
     * amount.
     */
    private int type;

    public InviteUserListAdapter(Context context, List<InviteUserResponse.DataBean.ItemsBean> data, int type) {
        super(R.layout.item_invite_user_list_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUserResponse.DataBean.ItemsBean item) {
        // The nickname and the phone number passed through PhoneNumberUtils.phoneEncrypt share one
        // TextView, separated by a single space.
        helper.setText(R.id.name_tv, item.getNickName() + " " + PhoneNumberUtils.phoneEncrypt(item.getPhone()));
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        if (type == 0) {
            helper.setText(R.id.price_tv, "首单金额：¥" + PriceCountUtils.getPrice(item.getOrderMoney()));
        } else {
            helper.setText(R.id.price_tv, "返现：¥" + PriceCountUtils.getPrice(item.getRewardMoney()));
        }
    }
}
