/*
 * convert fills each grid card from a ProductDTOSBean: it loads the thumbnail through the app
 * ImageLoader with a placeholder and centre crop, and formats the price through PriceCountUtils.
 * Both tap handlers are attached on every bind and read the listener field only when tapped, so a
 * listener set later still gets events. The card root reports the product id through clickItem,
 * and the cart button reports the id plus the minimum sale stock through addCart.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Two-column card of a recommendation list: picture, name, sales count, price (the seckill price
 * for a seckill product), a cart button and a sold-out overlay. Taps go to OnAddCartListener.
 */
public class RecommendAdapter extends BaseQuickAdapter<RecommendListResponse.DataBean.ProductDTOSBean, BaseViewHolder> {

    private OnAddCartListener onAddCartListener;

    public RecommendAdapter(Context context, List<RecommendListResponse.DataBean.ProductDTOSBean> beans) {
        super(R.layout.item_product_grid_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListResponse.DataBean.ProductDTOSBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getThumbnailPicUrl())
                .centerCrop()
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.pro_title, item.getName());
        // The sales count is joined in as it is, e.g. 12 renders as 已售12件.
        helper.setText(R.id.pro_sale_number, "已售" + item.getTotalSaleCount() + "件");
        // isSkSpu picks which price field is shown and the other is ignored, e.g. a seckill
        // product with sale price 100 and seckill price 80 shows the formatted 80.
        helper.setText(R.id.goods_price, PriceCountUtils.getPrice(item.isSkSpu() ? item.getSeckillPrice() : item.getSalePrice()));
        // The overlay shows only when the minimum stock is exactly 0; any other value, negative
        // included, leaves it invisible.
        helper.setVisible(R.id.no_stock_layout, item.getMinSaleStockCount() == 0);
        // setGone in this library takes a visible flag, so passing true shows the cart button on
        // every card.
        helper.setGone(R.id.add_cart, true);
        helper.getView(R.id.add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    // The stock passed here is the same minimum count that drives the sold-out
                    // overlay, so 0 here matches a card that shows that overlay.
                    onAddCartListener.addCart(item.getId(), item.getMinSaleStockCount());
                }
            }
        });
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.clickItem(item.getId());
                }
            }
        });
    }

    /**
     * addCart gets the product id and its sale stock (0 means nothing to add); clickItem the
     * product id.
     */
    public interface OnAddCartListener {
        void addCart(long id, int addShopCard);

        void clickItem(long id);
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
