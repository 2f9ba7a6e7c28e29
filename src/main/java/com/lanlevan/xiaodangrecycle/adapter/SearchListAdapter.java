/*
 * Fills a search result row the same way the recommendation card does: convert loads the thumbnail
 * through ImageLoader with a placeholder, centre crop and cache strategy 3, fills name, sales and
 * price, and toggles the sold-out overlay. The row has no cart button. Its only callback hands the
 * whole ItemsBean to the listener, which is read at tap time.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Product row of the search results: picture, name, sales count, price (the seckill price for a
 * seckill product) and a sold-out overlay. A tap on the row goes to OnAddCartListener.
 */
public class SearchListAdapter extends BaseQuickAdapter<SearchListResponse.DataBean.ItemsBean, BaseViewHolder> {

    private OnAddCartListener onAddCartListener;

    public SearchListAdapter(Context context, List<SearchListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_product_row_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListResponse.DataBean.ItemsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getThumbnailPicUrl())
                .centerCrop()
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.pro_title, item.getName());
        helper.setText(R.id.pro_sale_number, "已售" + item.getTotalSaleCount() + "件");
        // isSkSpu chooses between the seckill and sale price fields before formatting, e.g. sale
        // 100 and seckill 80 on a seckill product shows the formatted 80.
        helper.setText(R.id.goods_price, PriceCountUtils.getPrice(item.isSkSpu() ? item.getSeckillPrice() : item.getSalePrice()));
        // Only a minimum stock of exactly 0 shows the overlay; setVisible false makes it invisible
        // rather than gone, so the row keeps its layout size.
        helper.setVisible(R.id.no_stock_layout, item.getMinSaleStockCount() == 0);
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    // The whole bean is passed, not just its id, so the listener has the price,
                    // stock and seckill fields at hand.
                    onAddCartListener.clickItem(item);
                }
            }
        });
    }

    public interface OnAddCartListener {
        void clickItem(SearchListResponse.DataBean.ItemsBean itemsBean);
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
