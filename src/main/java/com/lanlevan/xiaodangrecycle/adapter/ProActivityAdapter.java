package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;

import java.util.List;

/**
 * Shop activities on the product page: one row per activity with its title and description. A tap
 * is reported through OnActivityClickListener.
 */
public class ProActivityAdapter extends BaseQuickAdapter<ProductInfoResponse.DataBean.ShopActivityBean, BaseViewHolder> {

    private OnActivityClickListener listener;

    public interface OnActivityClickListener {
        /**
         * position is the row's adapter position and id the activity id.
         */
        void clickActivityItem(int position, long id);
    }

    public ProActivityAdapter(Context context, List<ProductInfoResponse.DataBean.ShopActivityBean> data) {
        super(R.layout.item_pro_activity_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoResponse.DataBean.ShopActivityBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDescription());
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickActivityItem(helper.getLayoutPosition(), item.getId());
                }
            }
        });
    }

    public void setOnActivityClickListener(OnActivityClickListener l) {
        this.listener = l;
    }
}
