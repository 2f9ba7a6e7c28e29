/*
 * convert reads serviceType once per row and uses it for three choices: which status table names
 * the status code, which label the type field shows, and which click type the row reports. Only
 * the first SKU of a record supplies the picture, title and property text, with a count suffix
 * when there are more. A single click handler is shared by the row and its look_detail button, and
 * it reports a position with header rows taken off, so the position indexes the data list.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.AfterSaleResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * After-sale records of shop orders. A tap on a row reports its position with click type 1 for a
 * whole-order refund (serviceType 1) and 2 for a return of one item.
 */
public class SalesAfterNewAdapter extends BaseQuickAdapter<AfterSaleResponse.DataBean.ItemsBean, BaseViewHolder> {

    private OnRVClickListener onRVClickListener;

    public SalesAfterNewAdapter(Context context, List<AfterSaleResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_sales_after_layout, data);
    }

    public void setOnRVClickListener(OnRVClickListener onRVClickListener) {
        this.onRVClickListener = onRVClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AfterSaleResponse.DataBean.ItemsBean item) {
        helper.setText(R.id.order_number, "订单编号：" + item.getOrderNum());
        // wholeOrder is final so the click handler built below reports the same type that this
        // bind displayed.
        final boolean wholeOrder = item.getServiceType() == 1;
        helper.setText(R.id.status, wholeOrder ? wholeOrderStatus(item.getStatus()) : singleStatus(item.getStatus()));
        // For a whole order refundType is ignored; otherwise refundType 1 shows 仅退款 and any other
        // value shows 退货退款.
        helper.setText(R.id.type, wholeOrder ? "仅退款（整单）" : (item.getRefundType() == 1 ? "仅退款" : "退货退款"));
        helper.setText(R.id.refund_price, "退款金额：¥" + PriceCountUtils.getPrice(item.getRefundFee()));
        if (item.getSkus() != null && item.getSkus().size() != 0) {
            AfterSaleResponse.DataBean.ItemsBean.SkusBean sku = item.getSkus().get(0);
            ImageView pic = helper.getView(R.id.order_pic);
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                    .url(sku.getThumbnailPicUrl())
                    .into(pic)
                    .cacheStrategy(3)
                    .build());
            // With several SKUs the first name gets a count suffix, e.g. three SKUs whose first is
            // X show X 等3件商品; with one SKU the name is shown alone.
            helper.setText(R.id.order_title, item.getSkus().size() > 1 ? sku.getName() + " 等" + item.getSkus().size() + "件商品" : sku.getName());
            StringBuilder props = new StringBuilder();
            if (sku.getPropertyValueNames() != null) {
                for (AfterSaleResponse.DataBean.ItemsBean.SkusBean.PropertyValueNamesBean bean : sku.getPropertyValueNames()) {
                    // The separator goes before every value but the first, so the values 黑色 and
                    // 64G join as 黑色;64G with no trailing separator.
                    if (props.length() > 0) {
                        props.append(";");
                    }
                    props.append(bean.getV());
                }
            }
            helper.setText(R.id.order_sku, props.toString());
        } else {
            // Picture, title and SKU text are reset so a recycled row never shows the previous
            // record's product.
            helper.setImageResource(R.id.order_pic, R.mipmap.default_icon);
            helper.setText(R.id.order_title, "");
            helper.setText(R.id.order_sku, "");
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVClickListener != null) {
                    // Taking off getHeaderLayoutCount turns the layout position into an index into
                    // the data list, e.g. layout position 3 with one header reports 2.
                    onRVClickListener.RVClick(helper.getLayoutPosition() - getHeaderLayoutCount(), wholeOrder ? 1 : 2);
                }
            }
        };
        helper.itemView.setOnClickListener(click);
        helper.getView(R.id.look_detail).setOnClickListener(click);
    }

    /**
     * Whole-order refunds: 1 applied, 2 withdrawn, 3 rejected, 4 approved.
     */
    private String wholeOrderStatus(int status) {
        switch (status) {
            case 1:
                return "退款申请中";
            case 2:
            // Withdrawn and rejected both map to the same closed label.
            case 3:
                return "退款关闭";
            case 4:
                return "退款成功";
            // Unknown codes show an empty status rather than raising an error.
            default:
                return "";
        }
    }

    /**
     * Returns of one item: 1 to review, 2 to send back, 3 to receive, 4 to refund, 5 refunded,
     * 6 closed.
     */
    private String singleStatus(int status) {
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
            // Codes outside 1 to 6 give an empty status.
            default:
                return "";
        }
    }

    /**
     * Hears a tap on a record: its position and the kind of record (1 whole order, 2 one item).
     */
    public interface OnRVClickListener {
        void RVClick(int position, int clickType);
    }
}
