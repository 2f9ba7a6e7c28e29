package com.lanlevan.xiaodangrecycle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;

import java.util.List;

/**
 * Recommendation sections of a channel (cart, product page, evaluation and order results). Each
 * section shows its title and its products, two to a row when typographyStyles is 2 and one to a
 * row otherwise. A tap on a product goes to OnAddCartListener.clickItem.
 */
public class AppRecommendListAdapter extends BaseQuickAdapter<RecommendChannelResponse.DataBean, BaseViewHolder> {

    private OnAddCartListener listener;

    public interface OnAddCartListener {
        /**
         * id is the product id; num 0 means nothing is to be added.
         */
        void addCart(long id, int num);

        void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean bean);
    }

    public AppRecommendListAdapter(List<RecommendChannelResponse.DataBean> data) {
        super(R.layout.item_app_recommend_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendChannelResponse.DataBean item) {
        TextView title = helper.getView(R.id.recommend_title);
        if (TextUtils.isEmpty(item.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }
        RecyclerView productRv = helper.getView(R.id.recommend_pro_rv);
        productRv.setNestedScrollingEnabled(false);
        List<RecommendChannelResponse.DataBean.ProductDTOSBean> products = item.getProductDTOS();
        BaseQuickAdapter<RecommendChannelResponse.DataBean.ProductDTOSBean, BaseViewHolder> productAdapter;
        if (item.getItemType() == 2) {
            productRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            productAdapter = new RecommendDoubleAdapter(mContext, products);
        } else {
            productRv.setLayoutManager(new LinearLayoutManager(mContext));
            productAdapter = new RecommendSingleAdapter(mContext, products);
        }
        productRv.setAdapter(productAdapter);
        // Both product adapters report the whole row (R.id.item) as a child click.
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null && products != null && position < products.size()) {
                    listener.clickItem(products.get(position));
                }
            }
        });
    }

    public void setOnAddCartListener(OnAddCartListener l) {
        this.listener = l;
    }
}
