/*
 * Binds order-confirmation coupons to rows: convert writes face value, threshold, name and
 * validity span for every coupon, then branches on the couponType fixed at construction. One
 * adapter instance therefore shows either the usable list or the unusable one, never both. In the
 * usable list a row tap calls the OnSelectListener set through setOnSelectListener with the coupon
 * id and row position. The adapter never changes isSelect itself, so the check mark follows the
 * data only after a rebind.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * Coupons of order confirmation. couponType 0 lists the usable coupons, which can be tapped to
 * select (isSelect 1); couponType 1 lists the unusable ones, greyed and without selection.
 */
public class OrderCouponAdapter extends BaseQuickAdapter<ConfirmOrderResponse.DataBean.CouponsBeans, BaseViewHolder> {

    /**
     * Set once in the constructor with no setter; 0 takes the usable branch and any other value
     * the unusable one.
     */
    private int couponType;
    private OnSelectListener onSelectListener;

    public OrderCouponAdapter(Context context, List<ConfirmOrderResponse.DataBean.CouponsBeans> data, int couponType) {
        super(R.layout.item_order_coupon_layout, data);
        this.couponType = couponType;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfirmOrderResponse.DataBean.CouponsBeans item) {
        helper.setText(R.id.coupon_price, "¥" + PriceCountUtils.getPrice(item.getFaceValue()));
        // A threshold of zero or below is shown as 无门槛.
        if (item.getOrderMoney() > 0) {
            helper.setText(R.id.coupon_condition, "满" + PriceCountUtils.getPrice(item.getOrderMoney()) + "可用");
        } else {
            helper.setText(R.id.coupon_condition, "无门槛");
        }
        helper.setText(R.id.coupon_name, item.getName());
        // Both stamps are turned into strings for TimeUtils.stampToDateYMD and joined with " - ".
        helper.setText(R.id.coupon_time, TimeUtils.stampToDateYMD(String.valueOf(item.getEffectiveTime()))
                + " - " + TimeUtils.stampToDateYMD(String.valueOf(item.getFailureTime())));
        if (couponType == 0) {
            // setGone with true keeps the check mark visible; its image is checked only when
            // isSelect is 1.
            helper.setGone(R.id.coupon_select, true);
            helper.setImageResource(R.id.coupon_select, item.getIsSelect() == 1 ? R.mipmap.check_sel : R.mipmap.check_nor);
            helper.setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.app_themes_color));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectListener != null) {
                        // The listener is read at tap time, so one set after binding still gets
                        // taps; getLayoutPosition gives the row's position at the tap, not at
                        // binding.
                        onSelectListener.select(item.getId(), helper.getLayoutPosition());
                    }
                }
            });
        } else {
            helper.setGone(R.id.coupon_select, false);
            helper.setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.gray_color));
            // Rows of the unusable list get no click handler, so they cannot be selected.
            helper.itemView.setOnClickListener(null);
        }
    }

    /**
     * Hears a tap on a usable coupon, with its id and position.
     */
    public interface OnSelectListener {
        void select(long couponId, int position);
    }
}
