/*
 * Binds each item of the order being confirmed to a compact horizontal cell that holds only its
 * thumbnail. Name, price and count are not shown in this strip.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * Pictures of the items of the order being confirmed, in one horizontal strip when there are two
 * or more.
 */
public class ConfirmOrderHorizAdapter extends BaseQuickAdapter<ConfirmOrderResponse.DataBean.SkusBean, BaseViewHolder> {

    public ConfirmOrderHorizAdapter(Context context, List<ConfirmOrderResponse.DataBean.SkusBean> data) {
        super(R.layout.item_confirm_order_horiz_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderResponse.DataBean.SkusBean item) {
        ImageView pic = helper.getView(R.id.order_pic);
        // The image is the only bound view. The placeholder stays if the URL is empty or fails,
        // and all corners are rounded by ScreenUtils.dp2px of 5.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5), Constans.CORNER_DERACTION_ALL)
                .url(item.getThumbnailPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
    }
}
