/*
 * Binds one purchased SKU per row and attaches a new click listener to its go_evaluate button on
 * every bind. The spec text is built the same way as in MineEvaluteAdapter. The click reads the
 * row's layout position at tap time and forwards it, with the ids captured from the bound item, to
 * the single OnGoEvaluteListener.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * Bought SKUs waiting for an evaluation: picture, name, spec values joined with ";", price and a
 * 去评价 button. The button reports the row's position (as its first argument), the order id and
 * the SKU id through OnGoEvaluteListener.
 */
public class NotEvaluteAdapter extends BaseQuickAdapter<NotEvaluateResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, the button does nothing.
     */
    private OnGoEvaluteListener listener;

    public interface OnGoEvaluteListener {
        void goEvaluteItem(int primaryOrderId, long connectId, long skuId);
    }

    public NotEvaluteAdapter(Context context, List<NotEvaluateResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_not_evaluate_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotEvaluateResponse.DataBean.ItemsBean item) {
        ImageView pic = helper.getView(R.id.pic);
        // The corner radius is 5 dp converted to pixels for this screen and applied to every
        // corner.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getThumbnailPicUrl())
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                .into(pic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.title, item.getName());
        // A null spec list gives the empty string. Values 'Black' and '128G' give 'Black;128G'.
        String sku = "";
        if (item.getPropertyValueNames() != null) {
            for (int i = 0; i < item.getPropertyValueNames().size(); i++) {
                sku += (i == 0 ? "" : ";") + item.getPropertyValueNames().get(i).getV();
            }
        }
        helper.setText(R.id.sku, sku);
        helper.setText(R.id.price, "¥" + PriceCountUtils.getPrice(item.getSalePrice()));
        helper.getView(R.id.go_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Subtracting the header count turns the layout position into a data index;
                    // for example, layout position 3 with one header reports 2.
                    listener.goEvaluteItem(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getOrderId(), item.getSkuId());
                }
            }
        });
    }

    /**
     * Registers the listener for the 去评价 button.
     */
    public void setOnSubmitEvaluteListener(OnGoEvaluteListener l) {
        this.listener = l;
    }
}
