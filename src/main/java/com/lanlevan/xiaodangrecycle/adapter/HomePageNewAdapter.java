/*
 * Binds each product of the home list to a row with a center-cropped picture, name, sales count,
 * actual price and a sold-out overlay. A tap on the row hands the bound product itself to the
 * listener set through setOnHomeListItemClickListener; rows bound while no listener is set still
 * report taps once one is set.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Product row of the 严选 home list: picture, name, sales count, price and a sold-out overlay.
 * A tap on the row goes to OnHomeListItemClickListener.
 */
public class HomePageNewAdapter extends BaseQuickAdapter<NewHomePageListResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Read when a row is tapped, so it may be set after the list is shown.
     */
    private OnHomeListItemClickListener onHomeListItemClickListener;

    public HomePageNewAdapter(Context context, List<NewHomePageListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_product_row_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomePageListResponse.DataBean.ItemsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getThumbnailPicUrl())
                .centerCrop()
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.pro_title, item.getName());
        // A total of 12 shows as 已售12件.
        helper.setText(R.id.pro_sale_number, "已售" + item.getTotalSaleCount() + "件");
        helper.setText(R.id.goods_price, PriceCountUtils.getPrice(item.getActualPrice()));
        // The overlay shows only when the minimum sale stock is exactly 0. Otherwise setVisible
        // hides it while keeping its space.
        helper.setVisible(R.id.no_stock_layout, item.getMinSaleStockCount() == 0);
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHomeListItemClickListener != null) {
                    // The item captured at bind time is passed, so the click reports the product
                    // this holder showed when it was last bound.
                    onHomeListItemClickListener.clickItem(item);
                }
            }
        });
    }

    public interface OnHomeListItemClickListener {
        void clickItem(NewHomePageListResponse.DataBean.ItemsBean item);
    }

    public void setOnHomeListItemClickListener(OnHomeListItemClickListener onHomeListItemClickListener) {
        this.onHomeListItemClickListener = onHomeListItemClickListener;
    }
}
