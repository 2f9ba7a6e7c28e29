/*
 * Binds each coupon and wires three separate tap targets per row: the button, the 使用说明 view and
 * the whole row, each to its own optional listener read at tap time. convert first maps
 * userTypeOne to a receive type, which both labels the button and is captured for the button's
 * callback. The button and the 使用说明 view have their own listeners, so taps on them are handled
 * there and do not also fire the row listener.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 领券中心 rows: value, threshold, name, validity, a 使用说明 link and a button.
 * userTypeOne picks the button: 1 立即领取 (receive type 1), 3 继续领取 (type 3), 6 已抢光 (off),
 * anything else means the coupon is held: 去使用 (type 2). A tap on the row opens the coupon's
 * products through OnItemJumpListener.
 */
public class NewAllCouponAdapter extends BaseQuickAdapter<CouponCenterResponse.DataBean.ItemsBeanX, BaseViewHolder> {

    /**
     * All three listeners are optional; while one is null, its tap does nothing.
     */
    private OnItemReceiveListener onItemReceiveListener;
    private OnItemJumpListener onItemJumpListener;
    private OnUseInfoListener onUseInfoListener;

    public NewAllCouponAdapter(Context context, List<CouponCenterResponse.DataBean.ItemsBeanX> data) {
        super(R.layout.item_all_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponCenterResponse.DataBean.ItemsBeanX item) {
        helper.setText(R.id.coupon_price, PriceCountUtils.getPrice(item.getFaceValue()));
        // A zero threshold reads 无门槛. Any other amount reads 满X元可用, with X produced by
        // PriceCountUtils.getPrice.
        if (item.getOrderMoney() == 0) {
            helper.setText(R.id.coupon_condition, "无门槛");
        } else {
            helper.setText(R.id.coupon_condition, "满" + PriceCountUtils.getPrice(item.getOrderMoney()) + "元可用");
        }
        helper.setText(R.id.coupon_name, item.getName());
        // Fixed dates are used only when both the start and the end stamps are non-zero. If either
        // is 0, the relative form is shown instead; for example, a relative day of 7 reads
        // 领取后7天内有效.
        if (item.getEffectiveTime() != 0 && item.getFailureTime() != 0) {
            helper.setText(R.id.coupon_time, TimeUtils.stampToDateYMD(String.valueOf(item.getEffectiveTime())) + "-"
                    + TimeUtils.stampToDateYMD(String.valueOf(item.getFailureTime())));
        } else {
            helper.setText(R.id.coupon_time, "领取后" + item.getRelativeDay() + "天内有效");
        }
        TextView button = helper.getView(R.id.coupon_bt);
        // final so the button's anonymous listener can capture it; 0 marks a sold-out coupon.
        final int type;
        if (item.getUserTypeOne() == 1) {
            type = 1;
            button.setText("立即领取");
        } else if (item.getUserTypeOne() == 3) {
            type = 3;
            button.setText("继续领取");
        } else if (item.getUserTypeOne() == 6) {
            type = 0;
            button.setText("已抢光");
        } else {
            type = 2;
            button.setText("去使用");
        }
        // Only the sold-out case (type 0) disables the button. Setting enabled in every other case
        // undoes a disabled state left on this recycled view by an earlier bind.
        button.setEnabled(type != 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemReceiveListener != null) {
                    onItemReceiveListener.receive(type, item);
                }
            }
        });
        helper.getView(R.id.coupon_use_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUseInfoListener != null) {
                    onUseInfoListener.dialog(item.getRemark());
                }
            }
        });
        // itemView is the whole row, so taps outside the two child views that have their own
        // listeners land here and report the coupon id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemJumpListener != null) {
                    onItemJumpListener.jump(item.getId());
                }
            }
        });
    }

    /**
     * Registers the listener for the coupon button.
     */
    public void setOnItemBgLayoutListener(OnItemReceiveListener onItemReceiveListener) {
        this.onItemReceiveListener = onItemReceiveListener;
    }

    public void setOnItemJumpListener(OnItemJumpListener onItemJumpListener) {
        this.onItemJumpListener = onItemJumpListener;
    }

    public void setOnUseInfoListener(OnUseInfoListener onUseInfoListener) {
        this.onUseInfoListener = onUseInfoListener;
    }

    /** type 1 or 3 takes the coupon, 2 opens its products. */
    public interface OnItemReceiveListener {
        void receive(int type, CouponCenterResponse.DataBean.ItemsBeanX dataBeanX);
    }

    public interface OnItemJumpListener {
        void jump(long id);
    }

    /** Gets the coupon's remark, to be shown as its 使用说明. */
    public interface OnUseInfoListener {
        void dialog(String id);
    }
}
