/*
 * Shows recent recycle deals as a list that never ends. getItemCount reports Integer.MAX_VALUE,
 * and getItem and getItemViewType wrap each position with a modulo, so the real entries repeat in
 * a cycle. Each row shows the phone text, the transaction price, the product name and the date
 * part of the modify time.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

public class RecycleDealHistoryListAdapter extends BaseQuickAdapter<RecycleHomePageResponse.DataBean.DealStatisticsBean, BaseViewHolder> {


    public RecycleDealHistoryListAdapter(Context context, List<RecycleHomePageResponse.DataBean.DealStatisticsBean> beans) {
        super(R.layout.item_recycle_history_deal_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleHomePageResponse.DataBean.DealStatisticsBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder holder, RecycleHomePageResponse.DataBean.DealStatisticsBean item) {
        TextView phoneNumber = holder.getView(R.id.user_phone);
        TextView recycle_money = holder.getView(R.id.recycle_money);
        TextView phone_name = holder.getView(R.id.phone_name);
        TextView recycle_time = holder.getView(R.id.recycle_time);
        phoneNumber.setText(item.getPhone());
        // The transaction price is converted to long before PriceCountUtils formats it.
        recycle_money.setText("回收款 ￥" + PriceCountUtils.getPrice(item.getTransactionPrice().longValue()));
        phone_name.setText(item.getProductName());
        // Keeps only the text before the first space, such as the date of a "date time" string.
        // Without a space, the time view keeps whatever text it had before.
        if (item.getGmtModify().contains(" ")) {
            String[] times = item.getGmtModify().split(" ");
            if (times.length != 0) {
                recycle_time.setText(times[0]);
            }
        }
    }

    @Override
    public RecycleHomePageResponse.DataBean.DealStatisticsBean getItem(int position) {
        // Wraps the position onto the real data: position 7 with 5 entries returns entry 2. The
        // data must be non-empty, because a modulo by zero throws ArithmeticException.
        int p = position % getData().size();
        return getData().get(p);
    }

    @Override
    public int getItemViewType(int position) {
        int count = getHeaderLayoutCount() + getData().size();
        // The cycle length counts header rows too, and 1 stands in when that total is 0 so the
        // modulo cannot divide by zero.
        int p = position % (count <= 0 ? 1 : count);
        return super.getItemViewType(p);
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so that scrolling in practice never reaches the end of the
        // cycle.
        return Integer.MAX_VALUE;
    }
}
