/*
 * For every property row, convert builds a fresh three-column grid and an anonymous inner adapter
 * over that property's own value list. The selection flags therefore live on the
 * PropertyValueItemsBean objects, which the caller's data holds. A tap changes those flags in
 * place, redraws only the inner grid, and then passes the tapped value to the outer listener; the
 * outer list is not notified.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.NewCheckPropertyResponse;

import java.util.List;

/**
 * The spec sheet's properties: one row per property with its name and a grid of its values. A tap
 * on a value toggles it, keeping at most one selected value per property, and then reports the
 * value through OnLabelItemClickListener. A selected value is drawn in the theme colour, or in the
 * seckill colour while the resolved SKU is a seckill one.
 */
public class PropertyAdapter extends BaseQuickAdapter<NewCheckPropertyResponse.DataBean.PropertiesBean, BaseViewHolder> {

    private OnLabelItemClickListener listener;

    public interface OnLabelItemClickListener {
        void clickLabel(NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean itemsBean);
    }

    public PropertyAdapter(Context context, List<NewCheckPropertyResponse.DataBean.PropertiesBean> data) {
        super(R.layout.item_property_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCheckPropertyResponse.DataBean.PropertiesBean item) {
        helper.setText(R.id.property_name, item.getName());
        RecyclerView valueRv = helper.getView(R.id.property_value_rv);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous property's values or click handler.
        valueRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean> values = item.getPropertyValueItems();
        BaseQuickAdapter<NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean, BaseViewHolder> valueAdapter =
                new BaseQuickAdapter<NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean, BaseViewHolder>(R.layout.item_property_value_layout, values) {
                    @Override
                    protected void convert(BaseViewHolder holder, NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean value) {
                        TextView valueTv = holder.getView(R.id.value);
                        valueTv.setText(value.getName());
                        if (value.isSelected()) {
                            valueTv.setTextColor(Color.WHITE);
                            // The seckill check is made on each value itself, so selected values
                            // in different properties can show different colours.
                            valueTv.setBackgroundColor(value.isSecKill() ? Color.parseColor("#FF6A00") : mContext.getResources().getColor(R.color.app_themes_color));
                        } else {
                            // Both branches set the text colour and the background, because inner
                            // holders are recycled and would otherwise keep the selected look.
                            valueTv.setTextColor(Color.parseColor("#303133"));
                            valueTv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        }
                    }
                };
        valueRv.setAdapter(valueAdapter);
        valueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean clicked = values.get(position);
                // The new state is worked out before clearing, so tapping a selected value
                // deselects it: with A selected and B not, tapping A gives select=false and leaves
                // nothing selected, while tapping B clears A and selects B.
                boolean select = !clicked.isSelected();
                for (int i = 0; i < values.size(); i++) {
                    values.get(i).setSelected(false);
                }
                clicked.setSelected(select);
                // The whole inner grid is redrawn because clearing may have changed any cell, not
                // just the tapped one.
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets the value even when the tap deselected it, so it has to
                    // read isSelected to tell a pick from an unpick.
                    listener.clickLabel(clicked);
                }
            }
        });
    }

    public void setOnLabelItemClickListener(OnLabelItemClickListener l) {
        this.listener = l;
    }
}
