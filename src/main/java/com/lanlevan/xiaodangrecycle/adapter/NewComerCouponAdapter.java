/*
 * Binds each coupon not yet received into the new-comer coupon layout, the same layout
 * NewComerCouponAdapter2 uses for received coupons, with no click handling.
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
 * A new-comer coupon not received yet: value, name, order threshold and "待领取".
 */
public class NewComerCouponAdapter extends BaseQuickAdapter<ProNewCouponResponse.DataBean.NotGetCouponBean.ItemsBeanX, BaseViewHolder> {

    public NewComerCouponAdapter(Context context, List<ProNewCouponResponse.DataBean.NotGetCouponBean.ItemsBeanX> beans) {
        super(R.layout.item_new_comer_coupon_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProNewCouponResponse.DataBean.NotGetCouponBean.ItemsBeanX item) {
        helper.setText(R.id.coupon_price, "￥" + PriceCountUtils.getPrice(item.getFaceValue()));
        helper.setText(R.id.coupon_name, item.getName());
        // A zero order amount reads 无门槛; any other amount reads 满X元可用.
        helper.setText(R.id.coupon_condition, item.getOrderMoney() == 0 ? "无门槛"
                : "满" + PriceCountUtils.getPrice(item.getOrderMoney()) + "元可用");
        // The status follows isGet, so an item in this list that is flagged as got reads 已领取
        // instead of 待领取.
        helper.setText(R.id.coupon_status, item.isGet() ? "已领取" : "待领取");
    }
}
