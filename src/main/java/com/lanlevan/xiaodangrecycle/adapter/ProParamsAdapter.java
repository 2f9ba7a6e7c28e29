/*
 * Binds each ParamBean's content and name into a cell through the BaseQuickAdapter convert
 * callback, and forwards a tap on the cell's root view to the OnParamsClickListener last passed to
 * the setter. The listener field is read when the tap happens, not when the row is bound, so a
 * listener set or replaced after the list is shown still receives taps.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;

import java.util.List;

/**
 * Product parameters in a horizontal row: each cell shows the value over the parameter name. A
 * tap on any cell is reported through OnParamsClickListener.
 */
public class ProParamsAdapter extends BaseQuickAdapter<ProductInfoResponse.DataBean.ParamBean, BaseViewHolder> {

    private OnParamsClickListener listener;

    public interface OnParamsClickListener {
        void clickItem(int position, long id);
    }

    public ProParamsAdapter(Context context, List<ProductInfoResponse.DataBean.ParamBean> data) {
        super(R.layout.item_pro_params_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoResponse.DataBean.ParamBean item) {
        helper.setText(R.id.params_content, item.getContent());
        helper.setText(R.id.params_name, item.getName());
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at tap time, so the position is the row's current
                    // place in the layout rather than where it sat when bound, and any header rows
                    // are counted in it.
                    listener.clickItem(helper.getLayoutPosition(), item.getId());
                }
            }
        });
    }

    public void setOnParamsClickListener(OnParamsClickListener l) {
        this.listener = l;
    }
}
