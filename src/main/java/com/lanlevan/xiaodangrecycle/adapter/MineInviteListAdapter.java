/*
 * Binds each invitee to one row of four texts with no click handling; the constructor takes only
 * the data list.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 我的邀请 rows: the invitee, when they joined and whether they have ordered.
 */
public class MineInviteListAdapter extends BaseQuickAdapter<MineInviteListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public MineInviteListAdapter(List<MineInviteListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_mine_invite_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineInviteListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.name_tv, item.getNickName());
        helper.setText(R.id.phone_tv, PhoneNumberUtils.phoneEncrypt(item.getPhone()));
        helper.setText(R.id.time_tv, "注册时间：" + TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // Only status 1 counts as ordered. Any other value, including 0 or an unknown code, reads
        // 未下单.
        helper.setText(R.id.status_tv, item.getStatus() == 1 ? "已下单" : "未下单");
    }
}
