/*
 * Fills one BangMai listing card with its name, grade, price and a cover picture rounded on the
 * top corners. The whole card is registered as a child-click view, so a screen that wants to react
 * to taps listens with setOnItemChildClickListener and reads the position it is given.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * 帮卖列表 card: cover picture, name, grade and price. A tap on the card (R.id.item) is reported
 * as an item child click.
 */
public class BangMaiListAdapter extends BaseQuickAdapter<BangMaiListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public BangMaiListAdapter(Context context, List<BangMaiListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_bang_mai_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangMaiListResponse.DataBean.ItemsBean item) {
        // This runs on every bind, so a recycled view is always registered again for its new
        // position.
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.pro_title, item.getName());
        helper.setText(R.id.pro_chengse, item.getEvaluationLevel());
        helper.setText(R.id.pro_price, "¥" + PriceCountUtils.getPrice(item.getSalePrice()));
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        // The first detect picture is the cover; without one the default icon shows.
        Object url = R.mipmap.default_icon;
        if (item.getDetectPictureUrls() != null && item.getDetectPictureUrls().size() != 0) {
            url = item.getDetectPictureUrls().get(0);
        }
        // Only the top corners are rounded (CORNER_DERACTION_TOP), unlike the all-corner rounding
        // the other cards here use.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(url)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_TOP)
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
    }
}
