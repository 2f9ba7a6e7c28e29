/*
 * Binds each item of an after-sale record to the shared order item layout. Each row shows a
 * rounded thumbnail, the name, its property values joined with ';', the sale price after ¥ and a
 * space, and the count after x. The record status given at construction is stored, but binding
 * does not read it, so every row renders the same way whatever the status. Each bind rewrites all
 * views.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.AfterSalesDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * Items of an after-sale record: picture, title, chosen properties, price and count.
 */
public class DrawBacklListAdapter extends BaseQuickAdapter<AfterSalesDetailResponse.DataBean.SkusBean, BaseViewHolder> {

    /**
     * Status of the after-sale record the items belong to.
     */
    private Integer status;

    public DrawBacklListAdapter(Context context, List<AfterSalesDetailResponse.DataBean.SkusBean> data, Integer status) {
        super(R.layout.item_order_sku_layout, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSalesDetailResponse.DataBean.SkusBean item) {
        ImageView pic = helper.getView(R.id.order_pic);
        // The placeholder shows until the thumbnail URL loads, and the corners are rounded by
        // ScreenUtils.dp2px of 5 on all sides.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                .url(item.getThumbnailPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.order_title, item.getName());
        // The separator is added only before the second and later values: 黑色, 64G and 套餐一 give
        // 黑色;64G;套餐一. With no property list the line is set empty.
        StringBuilder sku = new StringBuilder();
        if (item.getPropertyValueNames() != null) {
            for (AfterSalesDetailResponse.DataBean.SkusBean.PropertyValueNamesBean bean : item.getPropertyValueNames()) {
                if (sku.length() > 0) {
                    sku.append(";");
                }
                sku.append(bean.getV());
            }
        }
        helper.setText(R.id.order_sku, sku.toString());
        // The price string comes from PriceCountUtils.getPrice on the sale price; a count of 1
        // shows as x1.
        helper.setText(R.id.order_price, "¥ " + PriceCountUtils.getPrice(item.getSalePrice()));
        helper.setText(R.id.order_num, "x" + item.getNum());
    }
}
