/*
 * Shows the appearance pictures of a BangMai product detail as thumbnails. Each string item is
 * passed straight to the image loader as its URL. The images are center-cropped and rounded on all
 * corners, and no click handling is set in this adapter.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * 帮卖商品详情 外观图: a horizontal row of picture thumbnails.
 */
public class BangMaiProDetailOutLookListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BangMaiProDetailOutLookListAdapter(Context context, List<String> data) {
        super(R.layout.item_bang_mai_outlook_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.outlook_image);
        // centerCrop fills the thumbnail frame by cutting the edges instead of letting the image
        // be stretched. The placeholder covers loading and failed loads.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item)
                .centerCrop()
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                .into(image)
                .cacheStrategy(3)
                .build());
    }
}
