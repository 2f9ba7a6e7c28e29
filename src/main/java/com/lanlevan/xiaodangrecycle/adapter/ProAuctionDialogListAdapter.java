/*
 * Binds each bid record to a row of item_pro_auction_record_layout with no state or click handling
 * of its own. convert loads the avatar cropped to a circle with the default avatar as placeholder,
 * then writes nickname, creation time and price.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * Bids of an auction round (or of the user): avatar, nickname, time and price.
 */
public class ProAuctionDialogListAdapter extends BaseQuickAdapter<ProAuctionRecordListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public ProAuctionDialogListAdapter(Context context, List<ProAuctionRecordListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_pro_auction_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProAuctionRecordListResponse.DataBean.ItemsBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_avatar)
                .setCircle()
                .url(item.getAvatar())
                .into(avatar)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.name, item.getNickName());
        // gmtCreated is turned into a string because TimeUtils.stampToDate takes its stamp as
        // text.
        helper.setText(R.id.time, TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));
        // The price goes through PriceCountUtils.getPrice before the ¥ sign is prefixed, the same
        // as the order rows.
        helper.setText(R.id.price, "¥" + PriceCountUtils.getPrice(item.getPrice()));
    }
}
