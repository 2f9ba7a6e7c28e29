/*
 * Each sign-in item becomes one cell with three texts and no click handling, and the adapter keeps
 * no state of its own.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;

import java.util.List;

/**
 * The sign-in days in a row: each day's date (MM.dd), its points, and whether it was signed.
 */
public class IntegralSignDaysAdapter extends BaseQuickAdapter<IntegralMallResponse.DataBean.SignInItemsBean, BaseViewHolder> {

    public IntegralSignDaysAdapter(Context context, List<IntegralMallResponse.DataBean.SignInItemsBean> data) {
        super(R.layout.item_integral_sign_day_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMallResponse.DataBean.SignInItemsBean item) {
        // %02d pads month and day to two digits, so month 3 day 7 reads '03.07'.
        helper.setText(R.id.sign_date_tv, String.format("%02d.%02d", item.getMonth(), item.getDayOfMonth()));
        helper.setText(R.id.sign_point_tv, "+" + item.getRewardPoints());
        // A signed day shows 已签 even when it is today. An unsigned today shows 今天, and every other
        // day gets an empty status.
        helper.setText(R.id.sign_status_tv, item.isIsSignIn() ? "已签" : (item.isToday() ? "今天" : ""));
    }
}
