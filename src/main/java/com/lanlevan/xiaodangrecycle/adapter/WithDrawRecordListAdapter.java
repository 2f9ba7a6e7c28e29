/*
 * Binds each withdrawal record to one row of item_withdraw_record_layout. BaseQuickAdapter calls
 * convert for each row, which fills in the account, the time and the amount with a minus sign,
 * then picks one of three status labels.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * Withdrawal rows: the Alipay account, the time, the amount and the status.
 */
public class WithDrawRecordListAdapter extends BaseQuickAdapter<WithDrawDetailRecordListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public WithDrawRecordListAdapter(List<WithDrawDetailRecordListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_withdraw_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailRecordListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.account_tv, "提现到支付宝 " + item.getAccount());
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // The withdrawn amount carries a minus sign, the counterpart of the plus sign on reward
        // rows.
        helper.setText(R.id.price_tv, "-" + PriceCountUtils.getPrice(item.getMoney()));
        // 0 in progress, 1 done, 2 failed.
        if (item.getStatus() == 1) {
            helper.setText(R.id.status_tv, "提现成功");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.status_tv, "提现失败");
        } else {
            // Any status other than 1 or 2 ends up here, not only 0, so an unknown code reads as
            // in progress.
            helper.setText(R.id.status_tv, "提现中");
        }
    }
}
