/*
 * Shows the cart lines that are no longer valid, each with a rounded thumbnail, its name and its
 * property description. The adapter only displays data: no listeners are set, so these lines
 * cannot be checked, counted or opened from this adapter.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * The cart's lines that can no longer be bought, each marked 失效 with its picture, name and spec.
 */
public class CartInvaliableAdapter extends BaseQuickAdapter<CartListResponse.DataBean.InvalidProductsBean, BaseViewHolder> {

    public CartInvaliableAdapter(Context context, List<CartListResponse.DataBean.InvalidProductsBean> data) {
        super(R.layout.item_cart_invaliable_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListResponse.DataBean.InvalidProductsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        // The thumbnail is rounded by 5 dp on all corners, and the default icon shows while it
        // loads or if it fails.
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .url(item.getThumbnailPicUrl())
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        helper.setText(R.id.goods_name, item.getName());
        // The spec line uses the server's ready-made propertyDesc text as it is, without building
        // it from separate values.
        helper.setText(R.id.goods_sku, item.getPropertyDesc());
    }
}
