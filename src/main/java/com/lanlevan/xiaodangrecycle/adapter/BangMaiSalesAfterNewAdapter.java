/*
 * Binds BangMai after-sale records, one product per row: the order number, a status word, the
 * refund type, the name, the product price, the refund amount and a rounded picture. The status
 * and type are turned from numbers into text inside this adapter. Rows carry no child listeners,
 * so taps are handled by whatever item listener the screen sets.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BangMaiAfterSalesListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * After-sale records of BangMai orders, one product each; rows are opened through the item click
 * listener.
 */
public class BangMaiSalesAfterNewAdapter extends BaseQuickAdapter<BangMaiAfterSalesListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public BangMaiSalesAfterNewAdapter(Context context, List<BangMaiAfterSalesListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_sales_after_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangMaiAfterSalesListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_number, "订单编号：" + item.getOrderNum());
        // The status text comes from status(), shown below; an unknown code leaves the view empty.
        helper.setText(R.id.status, status(item.getStatus()));
        // Only refundType 1 reads as refund-only (仅退款). Every other value, including 0, shows as
        // return-and-refund (退货退款).
        helper.setText(R.id.type, item.getRefundType() == 1 ? "仅退款" : "退货退款");
        helper.setText(R.id.order_title, item.getName());
        // The order_sku slot of the shared after-sales layout is used for the product price.
        helper.setText(R.id.order_sku, "¥ " + PriceCountUtils.getPrice(item.getProductPrice()));
        // The refund amount gets its own label and is formatted by the same price helper as the
        // product price.
        helper.setText(R.id.refund_price, "退款金额：¥" + PriceCountUtils.getPrice(item.getRefundFee()));
        ImageView pic = helper.getView(R.id.order_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                .url(item.getPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
    }

    /**
     * 1 to review, 2 to send back, 3 to receive, 4 to refund, 5 refunded, 6 closed.
     */
    private String status(int status) {
        // Codes outside 1 to 6 return "", so new server codes show blank instead of throwing.
        switch (status) {
            case 1:
                return "待审核";
            case 2:
                return "待寄回";
            case 3:
                return "待收货";
            case 4:
                return "待退款";
            case 5:
                return "退款成功";
            case 6:
                return "退款关闭";
            default:
                return "";
        }
    }
}
