/*
 * Binds BangMai orders into the shared order-list row layout: the order number, a status word from
 * the numeric status, a rounded picture, the name, the product price and the amount paid. The
 * action-button area of that layout is always hidden. So a row offers no per-button callbacks
 * here, and opening an order is left to the item click listener that callers attach.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * Rows of the BangMai order list: number, status, product and amount; a row is opened through the
 * item click listener.
 */
public class BangMaiOrderListAdapter extends BaseQuickAdapter<BangMaiOrderListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public BangMaiOrderListAdapter(Context context, List<BangMaiOrderListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_order_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangMaiOrderListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_number, "订单编号：" + item.getOrderNum());
        // The numeric status becomes display text through statusName, shown below.
        helper.setText(R.id.status, statusName(item.getStatus()));
        ImageView pic = helper.getView(R.id.order_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                .url(item.getPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.order_title, item.getName());
        // The order_count view of the shared layout is given the product price here, formatted
        // with "¥ ".
        helper.setText(R.id.order_count, "¥ " + PriceCountUtils.getPrice(item.getProductPrice()));
        helper.setText(R.id.order_price, "实付款：¥" + PriceCountUtils.getPrice(item.getPayMoney()));
        // In this holder, setGone(id, false) means the view is hidden. The button row stays hidden
        // on every bind, so recycled rows never show it.
        helper.setGone(R.id.order_button_layout, false);
    }

    /**
     * Maps 1 to 5 to pending payment, pending shipment, pending receipt, success and cancelled.
     * Any other value, such as 0 or 6, gives an empty string, which leaves the status view blank
     * rather than failing.
     */
    private String statusName(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "交易成功";
            case 5:
                return "交易取消";
            default:
                return "";
        }
    }
}
