package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * Coupons of a product in the coupon sheet. Each row shows the face value, the threshold, the
 * name, the validity dates (once received) and a button whose text follows userTypeOne: 1 can be
 * received, 2 is held and can be used, 3 can be received again. The button reports userTypeOne
 * and the coupon through OnItemReceiveListener; a tap on the row reports its position through
 * OnItemJumpListener.
 */
public class ProCouponAdapter extends BaseQuickAdapter<ProDetailCouponResponse.DataBean, BaseViewHolder> {

    private OnItemReceiveListener receiveListener;
    private OnItemJumpListener jumpListener;

    public interface OnItemReceiveListener {
        void receive(int type, ProDetailCouponResponse.DataBean itemsBean);
    }

    public interface OnItemJumpListener {
        void jump(int position);
    }

    public ProCouponAdapter(Context context, List<ProDetailCouponResponse.DataBean> data) {
        super(R.layout.item_pro_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProDetailCouponResponse.DataBean item) {
        int faceValue = item.getFaceValue() == null ? 0 : item.getFaceValue();
        int orderMoney = item.getOrderMoney() == null ? 0 : item.getOrderMoney();
        int type = item.getUserTypeOne() == null ? 0 : item.getUserTypeOne();
        helper.setText(R.id.coupon_price, "¥" + PriceCountUtils.getPrice(faceValue));
        helper.setText(R.id.coupon_condition, orderMoney == 0 ? "无门槛" : "满" + PriceCountUtils.getPrice(orderMoney) + "可用");
        helper.setText(R.id.coupon_name, item.getName());
        TextView timeTv = helper.getView(R.id.coupon_time);
        // Dates are known only once the coupon is held, so a zero stamp hides the line.
        if (item.getEffectiveTime() == 0 || item.getFailureTime() == 0) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("有效期：" + TimeUtils.stampToDateYMD(String.valueOf(item.getEffectiveTime())) + "-"
                    + TimeUtils.stampToDateYMD(String.valueOf(item.getFailureTime())));
        }
        TextView button = helper.getView(R.id.coupon_bt);
        if (type == 2) {
            button.setText("去使用");
        } else if (type == 3) {
            button.setText("继续领取");
        } else {
            button.setText("立即领取");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveListener != null) {
                    receiveListener.receive(type, item);
                }
            }
        });
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpListener != null) {
                    jumpListener.jump(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemBgLayoutListener(OnItemReceiveListener l) {
        this.receiveListener = l;
    }

    public void setOnItemJumpListener(OnItemJumpListener l) {
        this.jumpListener = l;
    }
}
