/*
 * Binds each seckill product of the home header to a slot with a center-cropped picture, the
 * lowest seckill sku price, and the sale price struck through beneath it. A placeholder bean
 * clears both prices and shows the default picture, so a reused slot keeps no earlier product.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Seckill slot of the home header: picture, seckill price and the struck-through sale price. A
 * placeholder bean (skDefaultBg) shows only the default picture.
 */
public class HomePageSecondKillAdapter extends BaseQuickAdapter<HomePageSecondKillResponse.DataBean.SkProductsBean, BaseViewHolder> {

    public HomePageSecondKillAdapter(Context context, List<HomePageSecondKillResponse.DataBean.SkProductsBean> beans) {
        super(R.layout.item_home_seckill_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageSecondKillResponse.DataBean.SkProductsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        // For a placeholder, the early return skips the loader and the strike-through step.
        if (item.isSkDefaultBg()) {
            goodsPic.setImageResource(R.mipmap.default_icon);
            helper.setText(R.id.sk_price, "");
            helper.setText(R.id.del_price, "");
            return;
        }
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getThumbnailPicUrl())
                .centerCrop()
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        // The seckill price is the minimum over the product's seckill skus, formatted by
        // PriceCountUtils.getPrice after ￥.
        helper.setText(R.id.sk_price, "￥" + PriceCountUtils.getPrice(item.getMinSkSkuPrice()));
        TextView delPrice = helper.getView(R.id.del_price);
        delPrice.setText("￥" + PriceCountUtils.getPrice(item.getSalePrice()));
        // setFlags replaces every paint flag with only strike-through and anti-aliasing, so any
        // other flag the view's paint carried is dropped. The flags stay on the view after this,
        // so a later placeholder bind with empty text draws nothing struck.
        delPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
