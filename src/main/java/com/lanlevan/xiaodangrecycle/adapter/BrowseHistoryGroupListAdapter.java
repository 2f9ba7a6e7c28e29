/*
 * Shows the browsing history as day groups. Each group row gets the date text from its scanTime
 * and a nested vertical list of the products seen on that day. A tap on a nested product opens
 * ProductDetailActivity with the product id. The outer row builds a fresh inner adapter on every
 * bind, and the inner adapter uses the outer class's stored context to load images.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.BrowseHistoryGroupBean;
import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

/**
 * 我的足迹：每组是一天（scanTime 的日期）浏览过的商品，组内商品点击进入商品详情。
 */
public class BrowseHistoryGroupListAdapter extends BaseQuickAdapter<BrowseHistoryGroupBean, BaseViewHolder> {

    /**
     * The constructor's context is kept here because ProAdapter and the inner layout manager use
     * it, and not the base class mContext.
     */
    private Context context;

    public BrowseHistoryGroupListAdapter(Context context, List<BrowseHistoryGroupBean> beans) {
        super(R.layout.item_browse_history_group_layout, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseHistoryGroupBean item) {
        // The group header shows scanTime as a date through TimeUtils.stampToDateCommon.
        helper.setText(R.id.scan_time, TimeUtils.stampToDateCommon(item.getScanTime()));
        RecyclerView rv = helper.getView(R.id.pro_rv);
        // A new layout manager and adapter are created on each bind, so a recycled group row never
        // keeps the products of another day.
        rv.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling turned off, the inner list lays out all its rows and the outer
        // list does all the scrolling.
        rv.setNestedScrollingEnabled(false);
        ProAdapter proAdapter = new ProAdapter(item.getSpuBeanList());
        rv.setAdapter(proAdapter);
        proAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner adapter has no header, so the click position indexes the group's spu
                // list directly.
                BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean spu = item.getSpuBeanList().get(position);
                // Products with no id are ignored, because the detail screen needs
                // INTENT_KEY_PRODUCT_ID.
                if (spu != null && spu.getId() != null) {
                    Intent intent = new Intent(view.getContext(), ProductDetailActivity.class);
                    intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, spu.getId());
                    // The activity is started from the clicked view's context, which is always
                    // available when a click happens.
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 组内商品行：图片、名称、售价。
     */
    private class ProAdapter extends BaseQuickAdapter<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean, BaseViewHolder> {

        ProAdapter(List<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean> beans) {
            super(R.layout.item_browse_history_pro_layout, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean spu) {
            // A null entry returns at once, so none of its views are written on that bind.
            if (spu == null) {
                return;
            }
            helper.setText(R.id.pro_name, spu.getName());
            // A null sale price shows an empty text instead of being passed to the price helper.
            helper.setText(R.id.pro_price, spu.getSalePrice() == null ? "" : PriceCountUtils.getPrice(spu.getSalePrice()));
            ImageView pic = helper.getView(R.id.pro_pic);
            // This load sets only a placeholder and a URL, with no rounding or cache setting,
            // unlike the other lists.
            ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon).url(spu.getThumbnailPicUrl()).into(pic).build());
        }
    }
}
