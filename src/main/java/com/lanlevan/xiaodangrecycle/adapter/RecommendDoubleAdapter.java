/*
 * Binds recommend-channel products into two-column grid cards. The base adapter calls convert once
 * per row, and convert hands off to initData. initData sizes the card, picture and overlays from
 * the screen width, loads the thumbnail, and puts a badge drawable in front of the title. It then
 * fills in the price, the sales count and the out-of-stock overlay. The card root is registered as
 * a child-click view, so the host handles taps through the base adapter's child-click callback.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SetTxtAndImageUtils;

import java.util.List;

public class RecommendDoubleAdapter extends BaseQuickAdapter<RecommendChannelResponse.DataBean.ProductDTOSBean, BaseViewHolder> {


    /**
     * The context parameter is not used; mContext from the base adapter supplies resources and
     * sizes. The list goes to the base class, which inflates item_recommend_gridlayout for each
     * row.
     */
    public RecommendDoubleAdapter(Context context, List<RecommendChannelResponse.DataBean.ProductDTOSBean> beans) {
        super(R.layout.item_recommend_gridlayout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendChannelResponse.DataBean.ProductDTOSBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, RecommendChannelResponse.DataBean.ProductDTOSBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        TextView title = helper.getView(R.id.pro_title);
        TextView price = helper.getView(R.id.pro_price);
        TextView saleNumber = helper.getView(R.id.pro_sale_number);
        LinearLayout noStock = helper.getView(R.id.no_stock_layout);

        helper.addOnClickListener(R.id.item);

        // Column width is the screen width minus 30dp and a further 7dp, split evenly between two
        // columns. Example: a 1080px screen at density 3 gives (1080 - 90 - 21) / 2 = 484px,
        // because integer division truncates.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30f) - ScreenUtils.dp2px(mContext, 7f)) / 2;
        LinearLayout llItem = helper.getView(R.id.item);
        ViewGroup.LayoutParams layoutParams1 = llItem.getLayoutParams();
        layoutParams1.width = itemWidth;
        // The card keeps a 169:254 width-to-height ratio in integer arithmetic, so 484 * 254 / 169
        // truncates to 727px.
        layoutParams1.height = (int) (itemWidth * 254 / 169);
        // These log lines only record the views' current measured heights and do not change the
        // layout.
        Log.d("height", "title" + title.getMeasuredHeight());
        Log.d("height", "price" + price.getMeasuredHeight());
        llItem.setLayoutParams(layoutParams1);

        // The picture is a square at full column width, so it fills the top of the card.
        ViewGroup.LayoutParams layoutParams = goodsPic.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        goodsPic.setLayoutParams(layoutParams);


        // The out-of-stock overlay gets the same size as the whole card so that it covers it
        // completely.
        ViewGroup.LayoutParams layoutParams2 = noStock.getLayoutParams();
        layoutParams2.width = itemWidth;
        layoutParams2.height = (int) (itemWidth * 254 / 169);
        noStock.setLayoutParams(layoutParams2);


        RelativeLayout relProStatus = helper.getView(R.id.stock);
        ViewGroup.LayoutParams layoutParams3 = relProStatus.getLayoutParams();
        layoutParams3.width = itemWidth;
        layoutParams3.height = itemWidth;
        relProStatus.setLayoutParams(layoutParams3);

        // Shows a placeholder, then crossfades for 1000ms into the thumbnail. Only the top corners
        // are rounded by 5dp, to match the top edge of the card.
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .crossFade(1000)
                        .url(item.getThumbnailPicUrl())
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_TOP)
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        Drawable mabalDrawable;
        // The subsidy badge wins whenever officialSubsidy is non-zero and the item is not a
        // seckill item. Otherwise titlePrefix values 1 to 4 each pick a badge, and any other value
        // falls back to the same badge as 2.
        if (item.getOfficialSubsidy() != 0 && !item.isSkSpu()) {
            mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_million_subsity_icon);
        } else {
            if (item.getTitlePrefix() == 1) {
                mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_all_new);
            } else if (item.getTitlePrefix() == 2) {
                mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_guanfangyoupin);
            } else if (item.getTitlePrefix() == 3) {
                mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_peijian);
            } else if (item.getTitlePrefix() == 4) {
                mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_manghe);
            } else {
                mabalDrawable = mContext.getResources().getDrawable(R.mipmap.list_guanfangyoupin);
            }
        }
        // An embedded text image is drawn at its bounds, so without this line the badge would have
        // no size in the title.
        mabalDrawable.setBounds(0, 0, mabalDrawable.getMinimumWidth(), mabalDrawable.getMinimumHeight());
        title.setText(SetTxtAndImageUtils.buildTvImgSpace(mContext, item.getName(), mabalDrawable));
        saleNumber.setText("已售" + String.valueOf(item.getTotalSaleCount()) + "件");
        // Seckill items show their seckill price, and all other items show the sale price.
        if (item.isSkSpu()) {
            price.setText(PriceCountUtils.getPrice(item.getSeckillPrice()));
        } else {
            price.setText(PriceCountUtils.getPrice(item.getSalePrice()));
        }
        // The overlay appears only when the minimum stock is exactly 0. It is set on both branches
        // because recycled row views keep their previous visibility.
        if (item.getMinSaleStockCount() == 0) {
            noStock.setVisibility(View.VISIBLE);
        } else {
            noStock.setVisibility(View.GONE);
        }
    }
}
