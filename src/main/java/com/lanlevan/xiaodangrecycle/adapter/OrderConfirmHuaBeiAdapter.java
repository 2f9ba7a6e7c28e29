/*
 * Binds each Huabei instalment plan of the order confirmation to a row of
 * item_order_huabei_layout: BaseQuickAdapter calls convert once per bound plan, which writes the
 * amount and fee texts and picks the style from isSelect. The adapter keeps no state of its own,
 * so a changed isSelect shows only once the row is bound again.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Huabei instalment plans of order confirmation: the amount of each instalment, the count and the fee.
 * The plan with isSelect 1 is drawn selected.
 */
public class OrderConfirmHuaBeiAdapter extends BaseQuickAdapter<ConfirmOrderResponse.DataBean.PayChannelsBeans.PlansBean, BaseViewHolder> {

    public OrderConfirmHuaBeiAdapter(Context context, List<ConfirmOrderResponse.DataBean.PayChannelsBeans.PlansBean> data) {
        super(R.layout.item_order_huabei_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderResponse.DataBean.PayChannelsBeans.PlansBean item) {
        // The amount is principal plus fee of one instalment, followed by the plan count; e.g.
        // eachPrin 1000 and eachFee 50 pass 1050 to getPrice, then " x 6期" for a plan of 6.
        helper.setText(R.id.huabei_plan, "¥" + PriceCountUtils.getPrice(item.getEachPrin() + item.getEachFee()) + " x " + item.getPlan() + "期");
        if (item.isFreeFeeRate()) {
            helper.setText(R.id.huabei_fee, "免手续费");
        } else {
            helper.setText(R.id.huabei_fee, "含手续费¥" + PriceCountUtils.getPrice(item.getEachFee()) + "/期");
        }
        // Only the exact value 1 counts as selected; any other value, including 0, gets the
        // unselected background and black text.
        boolean selected = item.getIsSelect() == 1;
        helper.setBackgroundRes(R.id.huabei_layout, selected ? R.drawable.shape_price_select_bt_bg : R.drawable.shape_price_unselect_bt_bg);
        helper.setTextColor(R.id.huabei_plan, mContext.getResources().getColor(selected ? R.color.app_themes_color : R.color.app_text_black_color));
    }
}
