/*
 * Binds recommend-channel products into detailed single-column cards. convert hands off to
 * initData. initData fills the image, the badge-prefixed title, the sales count, the savings text,
 * a joined tag string, the price label and price, and the seckill or points block. It also fills
 * the low-stock hint, the first coupon, the interest-free instalment line and the out-of-stock
 * overlay. Every optional block is shown or hidden explicitly on each bind, because recycled row
 * views keep their previous state. Only the card root is registered for child clicks.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class RecommendSingleAdapter extends BaseQuickAdapter<RecommendChannelResponse.DataBean.ProductDTOSBean, BaseViewHolder> {


    /**
     * The context parameter is not used; mContext from the base adapter supplies resources.
     */
    public RecommendSingleAdapter(Context context, List<RecommendChannelResponse.DataBean.ProductDTOSBean> beans) {
        super(R.layout.item_recommend_singlelayout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendChannelResponse.DataBean.ProductDTOSBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder holder, RecommendChannelResponse.DataBean.ProductDTOSBean item) {
        ImageView goodsPic = holder.getView(R.id.goods_pic);
        TextView title = holder.getView(R.id.pro_title);
        TextView price = holder.getView(R.id.goods_price);
        TextView salesNumber = holder.getView(R.id.pro_sale_number);
        TextView cartproperty = holder.getView(R.id.cart_property_tv);
        RelativeLayout noStockLayout = holder.getView(R.id.no_stock_layout);
        TextView couponTv = holder.getView(R.id.coupon_tv);
        TextView price_type_tv = holder.getView(R.id.price_type_tv);
        LinearLayout coupon_layout = holder.getView(R.id.coupon_layout);
        LinearLayout fenqi_layout = holder.getView(R.id.fenqi_layout);
        RelativeLayout sk_info_layout = holder.getView(R.id.sk_info_layout);
        TextView fenqi_money_tv = holder.getView(R.id.fenqi_money_tv);
        TextView fenqi_number_tv = holder.getView(R.id.fenqi_number_tv);
        TextView sk_stock_count = holder.getView(R.id.sk_stock_count);
        TextView fuli_tv = holder.getView(R.id.fuli_tv);
        holder.addOnClickListener(R.id.item);
        //积分抵扣
        TextView integral_dikou_tv = holder.getView(R.id.integral_dikou_tv);
        RelativeLayout integral_layout = holder.getView(R.id.integral_layout);
        // Center-crops the thumbnail and rounds all four corners by 5dp, after a placeholder and a
        // 1000ms crossfade.
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .crossFade(1000)
                        .centerCrop()
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                        .url(item.getThumbnailPicUrl())
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        Drawable mabalDrawable;
        // Same badge rules as the grid adapter. The subsidy badge is used for non-seckill items
        // with a non-zero subsidy. Otherwise titlePrefix 1 to 4 pick a badge, and any other value
        // uses the same badge as 2.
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
        // Bounds give the badge its natural size; without them the embedded image would draw at no
        // size.
        mabalDrawable.setBounds(0, 0, mabalDrawable.getMinimumWidth(), mabalDrawable.getMinimumHeight());
        title.setText(SetTxtAndImageUtils.buildTvImgSpace(mContext, item.getName(), mabalDrawable));
        salesNumber.setText("已售" + String.valueOf(item.getTotalSaleCount()) + "件");
        // When discounts is 0 or less, this text is cleared on this bind.
        if (item.getDiscounts() > 0) {
            fuli_tv.setText("比新机省" + PriceCountUtils.getPrice(item.getDiscounts()) + "元");
        } else {
            fuli_tv.setText("");
        }
        // The tags are copied into a local list and then joined below.
        List<String> tags = new ArrayList<>();
        tags.clear();
        // The property line is hidden when there are no tags and shown otherwise.
        if (item.getTags().size() == 0) {
            cartproperty.setVisibility(View.GONE);
        } else {
            cartproperty.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < item.getTags().size(); i++) {
            tags.add(item.getTags().get(i));
        }
        // Joins the tags with ";" and no trailing separator: ["A", "B", "C"] becomes "A;B;C", one
        // tag stays as it is, and no tags gives "".
        String cartproperty_str = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == tags.size() - 1) {
                cartproperty_str = cartproperty_str + tags.get(i);
            } else {
                cartproperty_str = cartproperty_str + tags.get(i) + ";";
            }
        }
        cartproperty.setText(cartproperty_str);

        // Seckill items get the seckill price label and the seckill info block, and the points
        // block is always hidden for them. Other items get the hand-price label. Their points
        // block appears only when hasPointsDeductible is true, showing the formatted deductible
        // money.
        if (item.isSkSpu()) {
            price_type_tv.setText(R.string.str_second_kill_price);
            sk_info_layout.setVisibility(View.VISIBLE);
            integral_layout.setVisibility(View.GONE);
        } else {
            price_type_tv.setText(R.string.str_get_hand_price);
            sk_info_layout.setVisibility(View.GONE);
            if (item.isHasPointsDeductible()) {
                integral_layout.setVisibility(View.VISIBLE);
                integral_dikou_tv.setText("抵" + PriceCountUtils.getPrice(item.getPointsDeductibleMoney()) + "元");
            } else {
                integral_layout.setVisibility(View.GONE);
            }
        }
        // The "only N left" hint shows for a minimum stock of 1 to 10 inclusive, whether or not
        // the item is a seckill item. A stock of 0 is covered by the out-of-stock overlay instead,
        // and 11 or more hides the hint.
        if (item.getMinSaleStockCount() > 0 && item.getMinSaleStockCount() <= 10) {
            sk_stock_count.setVisibility(View.VISIBLE);
            sk_stock_count.setText("仅剩" + item.getMinSaleStockCount() + "件");
        } else {
            sk_stock_count.setVisibility(View.GONE);
        }
        // The displayed figure is always the actual price; only the label above it changes between
        // seckill and hand price.
        price.setText(PriceCountUtils.getPrice(item.getActualPrice()));
        // Only the first coupon is shown, even when several are present.
        if (item.getCoupons().size() > 0) {
            couponTv.setText(item.getCoupons().get(0));
            coupon_layout.setVisibility(View.VISIBLE);
        } else {
            coupon_layout.setVisibility(View.GONE);
        }
        // With stageFreePlan 12, the line reads "12期免息" followed by the formatted stageFee per
        // period after "¥". A value of 0 or less hides the instalment block.
        if (item.getStageFreePlan() > 0) {
            fenqi_number_tv.setText(item.getStageFreePlan() + "期免息");
            fenqi_money_tv.setText("¥" + PriceCountUtils.getPrice(item.getStageFee()) + "/期");
            fenqi_layout.setVisibility(View.VISIBLE);

        } else {
            fenqi_layout.setVisibility(View.GONE);
        }
        // The overlay is visible only when the minimum stock is exactly 0.
        if (item.getMinSaleStockCount() == 0) {
            noStockLayout.setVisibility(View.VISIBLE);
        } else {
            noStockLayout.setVisibility(View.GONE);
        }
    }
}
