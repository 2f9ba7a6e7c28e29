/*
 * Binds each order in the feedback order picker. A row shows the order number, the creation time
 * converted by TimeUtils.stampToDate, the paid amount, and the name and thumbnail of the first
 * product. A tap on the row passes its data index to the listener set through
 * setOnRVClickListener, then reports the click to the Sensors Data auto-tracking helper. An order
 * with no products shows an empty name and the default picture.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 意见反馈里的订单行：订单号、下单时间、首个商品的图片与名称、实付金额；点击交给 OnRVClickListener。
 */
public class FeedBackOrderListAdater extends BaseQuickAdapter<OrderListResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Kept from the constructor and used for image loading in place of the base class context.
     */
    private Context context;
    private OnRVClickListener onRVClickListener;

    public FeedBackOrderListAdater(Context context, List<OrderListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_feed_back_order_layout, beans);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderListResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_num, "订单编号：" + item.getOrderNum());
        // The creation stamp is passed to TimeUtils.stampToDate as a decimal string.
        helper.setText(R.id.order_time, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        helper.setText(R.id.order_price, PriceCountUtils.getPrice(item.getPayPrice()));
        ImageView pic = helper.getView(R.id.order_pic);
        // Only the first product of an order is shown; the count of the other products does not
        // appear.
        if (item.getSkus() != null && item.getSkus().size() != 0) {
            OrderListResponse.DataBean.ItemsBean.SkusBean sku = item.getSkus().get(0);
            helper.setText(R.id.order_pro_name, sku.getName());
            ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon).url(sku.getThumbnailPicUrl()).into(pic).build());
        } else {
            helper.setText(R.id.order_pro_name, "");
            pic.setImageResource(R.mipmap.default_icon);
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVClickListener != null) {
                    // Subtracting the header count turns the layout position into a data index;
                    // with one header, layout position 1 is index 0.
                    onRVClickListener.RVClick(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
                // The click is reported to analytics whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnRVClickListener(OnRVClickListener onRVClickListener) {
        this.onRVClickListener = onRVClickListener;
    }

    public interface OnRVClickListener {
        void RVClick(int position);
    }
}
