/*
 * Binds each received coupon into the same layout and texts as NewComerCouponAdapter. Only the
 * status line differs, and no clicks are handled.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * A new-comer coupon already received: value, name, order threshold and "已领取" or "已使用".
 */
public class NewComerCouponAdapter2 extends BaseQuickAdapter<ProNewCouponResponse.DataBean.HasGetCouponBean.ItemsBean, BaseViewHolder> {

    public NewComerCouponAdapter2(Context context, List<ProNewCouponResponse.DataBean.HasGetCouponBean.ItemsBean> beans) {
        super(R.layout.item_new_comer_coupon_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProNewCouponResponse.DataBean.HasGetCouponBean.ItemsBean item) {
        helper.setText(R.id.coupon_price, "￥" + PriceCountUtils.getPrice(item.getFaceValue()));
        helper.setText(R.id.coupon_name, item.getName());
        // A zero order amount reads 无门槛; otherwise the threshold reads 满X元可用.
        helper.setText(R.id.coupon_condition, item.getOrderMoney() == 0 ? "无门槛"
                : "满" + PriceCountUtils.getPrice(item.getOrderMoney()) + "元可用");
        // isUsed alone decides the status: a used coupon reads 已使用, and every other received
        // coupon reads 已领取.
        helper.setText(R.id.coupon_status, item.isUsed() ? "已使用" : "已领取");
    }
}
