/*
 * Binds home-page list items into product cards. convert hands off to initData. initData toggles
 * the out-of-stock overlay, loads a center-cropped thumbnail with its top corners rounded by 10dp,
 * and sets the name, a capped sales count and the actual price.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

public class RecycleHomePageProListAdapter extends BaseQuickAdapter<NewHomePageListResponse.DataBean.ItemsBean, BaseViewHolder> {


    public RecycleHomePageProListAdapter(Context context, List<NewHomePageListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_recycle_homepage_list_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomePageListResponse.DataBean.ItemsBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder holder, NewHomePageListResponse.DataBean.ItemsBean item) {
        ImageView goodsPic = holder.getView(R.id.goods_pic);
        TextView title = holder.getView(R.id.pro_title);
        TextView price = holder.getView(R.id.goods_price);
        TextView salesNumber = holder.getView(R.id.pro_sale_number);
        RelativeLayout noStockLayout = holder.getView(R.id.no_stock_layout);
        // The overlay is shown only when the minimum stock is exactly 0. Both branches set
        // visibility because row views are recycled.
        if (item.getMinSaleStockCount() == 0) {
            noStockLayout.setVisibility(View.VISIBLE);
        } else {
            noStockLayout.setVisibility(View.GONE);
        }
        // The rounding radius here is 10dp on the top corners only, larger than the 5dp used by
        // the recommend adapters.
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .crossFade(1000)
                        .centerCrop()
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 10f), Constans.CORNER_DERACTION_TOP)
                        .url(item.getThumbnailPicUrl())
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        title.setText(item.getName());
        // Sales above 999 are capped in the text: 1500 shows "已售999+件", while 999 still shows its
        // exact number.
        if (item.getTotalSaleCount() > 999) {
            salesNumber.setText("已售999+件");
        } else {
            salesNumber.setText("已售" + item.getTotalSaleCount() + "件");
        }
        // The actual price is formatted through PriceCountUtils; no seckill or sale price choice
        // is made here.
        price.setText(PriceCountUtils.getPrice(item.getActualPrice()));

    }
}
