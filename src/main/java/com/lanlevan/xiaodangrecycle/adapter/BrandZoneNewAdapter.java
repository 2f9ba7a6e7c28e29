/*
 * Shows brand-zone products in two layouts inside one list, chosen for each item by its item type.
 * Every bind loads the picture, fills the name, sales count and price, toggles the sold-out
 * overlay and installs fresh click listeners that capture the bound item. The cart button and the
 * card both report to the single OnAddCartListener, which must be set before taps do anything.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Brand zone products: item type 1 (the zone's typographyStyles) is a one-column row, any other
 * type a two-column card. Both show picture, name, sales count, price, a cart button and a
 * sold-out overlay; taps go to OnAddCartListener.
 */
public class BrandZoneNewAdapter extends BaseMultiItemQuickAdapter<BrandZoneResponse.DataBean.ProductDTOSBean, BaseViewHolder> {

    /**
     * These two codes are the only view types registered. Every item type is folded onto one of
     * them in getDefItemViewType.
     */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_GRID = 0;

    private OnAddCartListener onAddCartListener;

    public BrandZoneNewAdapter(List<BrandZoneResponse.DataBean.ProductDTOSBean> data) {
        super(data);
        // The same convert binds both layouts, so both must contain every view id used below.
        addItemType(TYPE_LIST, R.layout.item_product_row_layout);
        addItemType(TYPE_GRID, R.layout.item_product_grid_layout);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The base class returns the item's own type. Anything other than 1 is mapped to
        // TYPE_GRID, so for example type 2 still gets the two-column layout instead of an
        // unregistered type.
        return super.getDefItemViewType(position) == TYPE_LIST ? TYPE_LIST : TYPE_GRID;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandZoneResponse.DataBean.ProductDTOSBean item) {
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
        // Seckill products show the seckill price and all others the sale price, both passed
        // through PriceCountUtils.getPrice.
        helper.setText(R.id.goods_price, PriceCountUtils.getPrice(item.isSkSpu() ? item.getSeckillPrice() : item.getSalePrice()));
        // The overlay shows only when the minimum sale stock is exactly 0. setVisible toggles
        // visibility without removing the view's space.
        helper.setVisible(R.id.no_stock_layout, item.getMinSaleStockCount() == 0);
        // setGone(id, true) makes the cart button visible, which resets any hiding left on a
        // recycled view.
        helper.setGone(R.id.add_cart, true);
        // The listener is replaced on each bind and captures this item, so a recycled view never
        // reports the product it showed before. The second argument is the item's minimum sale
        // stock count.
        helper.getView(R.id.add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.addCart(item.getId(), item.getMinSaleStockCount());
                }
            }
        });
        // A tap on the card hands the whole product to clickItem, not just its id.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.clickItem(item);
                }
            }
        });
    }

    /**
     * addCart gets the product id and its sale stock (0 means nothing to add); clickItem the
     * product.
     */
    public interface OnAddCartListener {
        void addCart(long productId, int isQuickAdd);

        void clickItem(BrandZoneResponse.DataBean.ProductDTOSBean dataBean);
    }

    /**
     * The listener is read when a tap happens, so setting it after binding still takes effect.
     * Passing null turns the taps off.
     */
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
