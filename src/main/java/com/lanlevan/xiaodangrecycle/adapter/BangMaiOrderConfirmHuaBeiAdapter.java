/*
 * Draws the grid of Huabei instalment plans on the BangMai order-confirm screen, one cell per
 * plan. Each cell shows the payment per period times the number of periods, plus the fee per
 * period. Which cell is highlighted depends only on each plan's isSelect value.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * 帮卖订单确认 花呗分期 grid: one cell per plan, highlighted when isSelect is 1.
 */
public class BangMaiOrderConfirmHuaBeiAdapter extends BaseQuickAdapter<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean.PlansBean, BaseViewHolder> {

    public BangMaiOrderConfirmHuaBeiAdapter(Context context, List<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean.PlansBean> data) {
        super(R.layout.item_bang_mai_hua_bei_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangMaiOrderConfirmResponse.DataBean.PayChannelsBean.PlansBean item) {
        // For example, a plan of 3 reads "¥" + formatted eachPrinAndFee + " x 3期".
        helper.setText(R.id.huabei_plan_tv, "¥" + PriceCountUtils.getPrice(item.getEachPrinAndFee()) + " x " + item.getPlan() + "期");
        helper.setText(R.id.huabei_fee_tv, "手续费 ¥" + PriceCountUtils.getPrice(item.getEachFee()) + "/期");
        // Only isSelect == 1 picks the selected background; any other value shows as unselected.
        // To move the highlight, the caller updates isSelect on the plans and then refreshes the
        // adapter.
        helper.setBackgroundRes(R.id.huabei_item, item.getIsSelect() == 1
                ? R.drawable.shape_price_select_bt_bg : R.drawable.shape_price_unselect_bt_bg);
    }
}
