/*
 * convert loads each product's thumbnail through ImageLoader with a placeholder, a cross-fade of
 * 1000 and cache strategy 3, then fills the name, price and sales. The click handler is set on the
 * holder's root itemView. It hands the whole bean to the listener field read at tap time, so a
 * listener set after binding still gets taps.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import java.util.List;

/**
 * Products a coupon applies to: picture, name, price and sales. A tap on a row goes to
 * OnAddCartListener.clickItem.
 */
public class ToUseCouponAdapter extends BaseQuickAdapter<UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean, BaseViewHolder> {

    private OnAddCartListener onAddCartListener;

    public ToUseCouponAdapter(Context context, List<UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean> data) {
        super(R.layout.item_to_use_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean item) {
        ImageView pic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .crossFade(1000)
                .url(item.getThumbnailPicUrl())
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.goods_name, item.getName());
        // Only the sale price is shown here, with a yen prefix; no seckill price is consulted.
        helper.setText(R.id.goods_price, "¥" + PriceCountUtils.getPrice(item.getSalePrice()));
        helper.setText(R.id.goods_sale_number, "已售" + item.getTotalSaleCount() + "件");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    // With no listener set, the tap is dropped silently.
                    onAddCartListener.clickItem(item);
                }
            }
        });
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    public interface OnAddCartListener {
        void clickItem(UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean data);
    }
}
