/*
 * Binds each SKU of one order to a row: picture, name, joined property values, price and count,
 * then the after-sale controls. The order's status and refundStatus are passed once at
 * construction and apply to every row, while serviceStatus and refundedNum come from each SKU. The
 * three after-sale buttons are registered as child clicks, so their taps reach the adapter's
 * OnItemChildClickListener and nothing here acts on them.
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
 * Items of the order detail. Once the order has shipped (status 3 or 4) and is not wholly
 * refunded (refundStatus 4), each item offers an after-sale: a new application when none is open
 * (serviceStatus 0), customer service while one is in progress (1) or after one ended (2).
 */
public class OrderDetailListAdapter extends BaseQuickAdapter<OrderDetailResponse.DataBean.SkusBean, BaseViewHolder> {

    /**
     * Order-level values kept from the constructor; the class has no setter, so they stay as first
     * passed.
     */
    private int status;
    private int refundStatus;

    public OrderDetailListAdapter(Context context, List<OrderDetailResponse.DataBean.SkusBean> data, int status, int refundStatus) {
        super(R.layout.item_order_detail_sku_layout, data);
        this.status = status;
        this.refundStatus = refundStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.SkusBean item) {
        ImageView pic = helper.getView(R.id.order_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                .url(item.getThumbnailPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.order_title, item.getName());
        // Property values are joined with ';' without a trailing separator; e.g. values 黑色 and
        // 128G give "黑色;128G". A null list leaves the line empty.
        StringBuilder sku = new StringBuilder();
        if (item.getPropertyValueNames() != null) {
            for (OrderDetailResponse.DataBean.SkusBean.PropertyValueNamesBean bean : item.getPropertyValueNames()) {
                if (sku.length() > 0) {
                    sku.append(";");
                }
                sku.append(bean.getV());
            }
        }
        helper.setText(R.id.order_sku, sku.toString());
        helper.setText(R.id.order_price, "¥ " + PriceCountUtils.getPrice(item.getSalePrice()));
        helper.setText(R.id.order_num, "x" + item.getNum());

        // E.g. status 4 with refundStatus 0 opens after-sale; status 4 with refundStatus 4, or
        // status 2, hides all three buttons and the refund count.
        boolean afterSaleOpen = (status == 3 || status == 4) && refundStatus != 4;
        // At most one of the three buttons shows per row, since serviceStatus can match only one
        // of 0, 1 and 2; any other value shows none.
        helper.setGone(R.id.service_apply_draw_back, afterSaleOpen && item.getServiceStatus() == 0);
        helper.setGone(R.id.order_cancle, afterSaleOpen && item.getServiceStatus() == 1);
        helper.setGone(R.id.order_apply, afterSaleOpen && item.getServiceStatus() == 2);
        helper.setGone(R.id.service_status, afterSaleOpen && item.getRefundedNum() > 0);
        // The text is written even while the view is hidden, so it is current whenever it shows.
        helper.setText(R.id.service_status, "已退款 x" + item.getRefundedNum());
        helper.addOnClickListener(R.id.order_apply, R.id.order_cancle, R.id.service_apply_draw_back);
    }
}
