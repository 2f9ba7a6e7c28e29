/*
 * Binds each order to a list row: number, status text from statusName, a summary of its first SKU,
 * count, amount paid and the action buttons. Button visibility depends only on the order status,
 * and every button is registered as a child click for the screen's OnItemChildClickListener; the
 * adapter itself does nothing on a tap. refundStatus is read only inside statusName.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * Rows of the shop order list: number, status, first item, count, amount paid and the buttons the
 * status allows (1 cancel and pay, 3 tracking and receipt, 4 tracking, 5 delete), reported as
 * child clicks.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderDetailResponse.DataBean, BaseViewHolder> {

    public OrderListAdapter(Context context, List<OrderDetailResponse.DataBean> data) {
        super(R.layout.item_order_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean item) {
        helper.setText(R.id.order_number, "订单编号：" + item.getOrderNum());
        helper.setText(R.id.status, statusName(item.getStatus(), item.getRefundStatus()));
        // A null or empty SKU list sets the default icon and an empty title explicitly, so a
        // reused row keeps no picture or name from another order.
        if (item.getSkus() != null && item.getSkus().size() != 0) {
            OrderDetailResponse.DataBean.SkusBean sku = item.getSkus().get(0);
            ImageView pic = helper.getView(R.id.order_pic);
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                    .url(sku.getThumbnailPicUrl())
                    .into(pic)
                    .cacheStrategy(3)
                    .build());
            // With more than one SKU the title names the first and the kind count; e.g. three SKUs
            // give "<first name> 等3种商品".
            helper.setText(R.id.order_title, item.getSkus().size() > 1 ? sku.getName() + " 等" + item.getSkus().size() + "种商品" : sku.getName());
        } else {
            helper.setImageResource(R.id.order_pic, R.mipmap.default_icon);
            helper.setText(R.id.order_title, "");
        }
        // The count line uses the order's own num, not the SKU list size used in the title.
        helper.setText(R.id.order_count, "共" + item.getNum() + "件商品");
        helper.setText(R.id.order_price, "实付款：¥" + PriceCountUtils.getPrice(item.getPayMoney()));
        int status = item.getStatus();
        // Status 1 shows cancel and pay, 3 tracking and confirm, 4 tracking only, 5 delete; status
        // 2 hides the whole bar, and any other status keeps the bar visible with every button
        // hidden.
        helper.setGone(R.id.order_cancel, status == 1);
        helper.setGone(R.id.order_pay, status == 1);
        helper.setGone(R.id.order_frieght, status == 3 || status == 4);
        helper.setGone(R.id.order_confirm, status == 3);
        helper.setGone(R.id.order_delete, status == 5);
        helper.setGone(R.id.order_button_layout, status != 2);
        helper.addOnClickListener(R.id.order_cancel, R.id.order_pay, R.id.order_frieght, R.id.order_confirm, R.id.order_delete);
    }

    /**
     * Status 4 reads 已退款 when refundStatus is 4 and 交易成功 otherwise; any status outside 1 to 5
     * gives an empty string.
     */
    private String statusName(int status, int refundStatus) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return refundStatus == 4 ? "已退款" : "交易成功";
            case 5:
                return "交易取消";
            default:
                return "";
        }
    }
}
