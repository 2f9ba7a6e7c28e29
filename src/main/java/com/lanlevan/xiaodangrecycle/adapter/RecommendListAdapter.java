/*
 * Binds recommend-list products into single-column rows with a thumbnail, name, sales count,
 * price, a row of labels and an add-to-cart button. convert hands off to initData. initData fills
 * the views, hides the divider on the last row, and gives the card and the cart button direct
 * click listeners. Those listeners forward to OnAddCartListener and then report the click to the
 * Sensors analytics SDK. The host must call setOnAddCartListener; until then, clicks are only
 * reported to analytics.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.donkingliang.labels.LabelsView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseQuickAdapter<RecommendListResponse.DataBean.ProductDTOSBean, BaseViewHolder> {

    /**
     * Starts as an empty list and is replaced by the constructor's list. It is used only to find
     * the last row so that its divider can be hidden.
     */
    private List<RecommendListResponse.DataBean.ProductDTOSBean> mList = new ArrayList<>();

    public RecommendListAdapter(Context context, List<RecommendListResponse.DataBean.ProductDTOSBean> beans) {
        super(R.layout.item_recommend_list_single_layout, beans);
        mList = beans;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListResponse.DataBean.ProductDTOSBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, RecommendListResponse.DataBean.ProductDTOSBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        TextView descView = helper.getView(R.id.desc);
        TextView priceView = helper.getView(R.id.goods_price);
        TextView salesNumberView = helper.getView(R.id.pro_sale_number);
        TextView addCartView = helper.getView(R.id.add_cart);
        LabelsView labelsView = helper.getView(R.id.labelsview);

        // A view keeps only one OnClickListener. The setOnClickListener calls at the end of
        // initData on add_cart and item therefore decide what a click on those views does.
        helper.addOnClickListener(R.id.add_cart);
        RelativeLayout item1 = helper.getView(R.id.item);
        RelativeLayout noStock = helper.getView(R.id.no_stock_layout);
        helper.addOnClickListener(R.id.item);
        // Thumbnail with a placeholder, a 1000ms crossfade and all four corners rounded by 5dp.
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .crossFade(1000)
                        .url(item.getThumbnailPicUrl())
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        descView.setText(item.getName());
        salesNumberView.setText("已售" + String.valueOf(item.getTotalSaleCount()) + "件");
        View line = helper.getView(R.id.line);
        // Hides the divider on the final row, where the holder position equals mList.size() - 1.
        // Every other row shows it. Both branches are needed because holders are reused.
        if (helper.getPosition() == mList.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Seckill items always show their tags as orange text (255, 81, 13) on the normal label
        // background. Other items show coupons as white text on the coupon background when there
        // is at least one, and otherwise fall back to tags in the orange style. The style is set
        // again on every bind because a recycled LabelsView keeps the last one used.
        if (item.isSkSpu()) {
            priceView.setText(PriceCountUtils.getPrice(item.getSeckillPrice()));
            labelsView.setLabelBackgroundResource(R.drawable.shape_label_bg);
            labelsView.setLabelTextColor(Color.rgb(255, 81, 13));
            labelsView.setLabels(item.getTags());
        } else {
            priceView.setText(PriceCountUtils.getPrice(item.getSalePrice()));
            if (item.getCoupons().size() != 0) {
                labelsView.setLabelBackgroundResource(R.drawable.shape_pro_list_coupon_bg);
                labelsView.setLabelTextColor(Color.WHITE);
                labelsView.setLabels(item.getCoupons());

            } else {
                labelsView.setLabelBackgroundResource(R.drawable.shape_label_bg);
                labelsView.setLabelTextColor(Color.rgb(255, 81, 13));
                labelsView.setLabels(item.getTags());
            }
        }
        // The out-of-stock overlay is shown only when the minimum stock is exactly 0.
        if (item.getMinSaleStockCount() == 0) {
            noStock.setVisibility(View.VISIBLE);
        } else {
            noStock.setVisibility(View.GONE);
        }

        // Passes the item id as skuId and the minimum sale stock count as num. The bound item is
        // captured, so each recycled view's listener is replaced with one for its current item.
        addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.addCart(item.getId(), item.getMinSaleStockCount());
                }
                // The analytics report runs after the callback and runs whether or not a listener
                // is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // A tap on the row calls clickItem with the item id as spuId, but only when a listener is
        // set.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.clickItem(item.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The host implements these callbacks to receive cart and row taps from the listeners set in
     * initData.
     */
    public interface OnAddCartListener {
        void addCart(long skuId, int num);

        void clickItem(long spuId);
    }

    /**
     * Null until setOnAddCartListener is called, and both click handlers check for that.
     */
    private OnAddCartListener onAddCartListener;

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
