/*
 * Maps each points-history entry onto one row with no click handling. The sign of getPoints alone
 * picks both the text prefix and the colour.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 积分明细 rows: what the points were for, when, and the points gained (+) or spent (-).
 */
public class IntegralListAdapter extends BaseQuickAdapter<IntegralListDetailResponse.DataBean.ItemsBeanX.ItemsBean, BaseViewHolder> {

    public IntegralListAdapter(Context context, List<IntegralListDetailResponse.DataBean.ItemsBeanX.ItemsBean> data) {
        super(R.layout.item_integral_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListDetailResponse.DataBean.ItemsBeanX.ItemsBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // Only strictly positive amounts get a '+' and the theme colour. Zero falls into the else
        // branch and shows as '0' in black. For example, 20 reads '+20', and -15 reads '-15'
        // because String.valueOf keeps the minus sign.
        if (item.getPoints() > 0) {
            helper.setText(R.id.point_tv, "+" + item.getPoints());
            helper.setTextColor(R.id.point_tv, mContext.getResources().getColor(R.color.app_themes_color));
        } else {
            helper.setText(R.id.point_tv, String.valueOf(item.getPoints()));
            helper.setTextColor(R.id.point_tv, mContext.getResources().getColor(R.color.app_text_black_color));
        }
    }
}
