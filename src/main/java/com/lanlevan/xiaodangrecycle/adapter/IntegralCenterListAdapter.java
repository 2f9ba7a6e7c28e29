/*
 * Binds each 积分商城 item into one card: the picture through the shared ImageLoader, then the name,
 * then two price lines whose text and strike-through depend on the adapter-wide type field.
 * convert reads type on every bind, so setType only changes cards bound after the call, and cards
 * already on screen keep their text until they are bound again.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * 积分商城 cards in two columns. Type 1 (好物) shows the price and what points take off it; type 2
 * (权益) shows the points a right costs over its struck-out price. The card (R.id.item) is a child
 * click target.
 */
public class IntegralCenterListAdapter extends BaseQuickAdapter<IntegralCenterProListResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Shared by all rows. Only 1 selects the goods texts; any other value selects the rights
     * texts, as tested in convert.
     */
    private int type = 1;

    public IntegralCenterListAdapter(Context context, List<IntegralCenterProListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_integral_center_pro_layout, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCenterProListResponse.DataBean.ItemsBean item) {
        // Registers R.id.item with BaseQuickAdapter's child-click mechanism, so taps on the card
        // reach the adapter's item-child click listener rather than a listener set here.
        helper.addOnClickListener(R.id.item);
        ImageView pic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .crossFade(1000)
                .url(item.getThumbnailPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.goods_name, item.getName());
        TextView priceTv = helper.getView(R.id.goods_price);
        TextView subTv = helper.getView(R.id.goods_sub_tv);
        if (type == 1) {
            priceTv.setText("¥" + PriceCountUtils.getPrice(item.getSalePrice()));
            subTv.setText("积分可抵¥" + PriceCountUtils.getPrice(item.getPointsDeductibleMoney()));
            // The flags are replaced rather than added to, which clears a strike-through that a
            // type-2 bind left on this recycled TextView.
            subTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else {
            priceTv.setText(item.getPointsDeductible() + "积分");
            subTv.setText("¥" + PriceCountUtils.getPrice(item.getDelPrice()));
            subTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Set on every bind, whichever branch ran, so the sub line is always shown.
        subTv.setVisibility(View.VISIBLE);
    }
}
