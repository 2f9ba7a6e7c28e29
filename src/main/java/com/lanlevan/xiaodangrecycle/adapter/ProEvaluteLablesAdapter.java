/*
 * Binds each hot label to a chip whose text is the name plus a capped count and whose colours
 * follow isSelect; the adapter keeps no selection state and reports no clicks of its own.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;

import java.util.List;

/**
 * Hot label chips above the evaluation list, each with its count; counts from 999 up read 999+.
 * The selected chip is drawn in the theme colour.
 */
public class ProEvaluteLablesAdapter extends BaseQuickAdapter<ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean, BaseViewHolder> {

    public ProEvaluteLablesAdapter(Context context, List<ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean> data) {
        super(R.layout.item_pro_evalute_label_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean item) {
        TextView label = helper.getView(R.id.label);
        // The cap starts at 999 itself: 998 prints as 998, while 999 and above print as 999+.
        String count = item.getAmountSelected() >= 999 ? "999+" : String.valueOf(item.getAmountSelected());
        label.setText(item.getName() + "(" + count + ")");
        // Text and background are both set in each branch, so a recycled chip never keeps another
        // label's selected look.
        if (item.isSelect()) {
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(mContext.getResources().getColor(R.color.app_themes_color));
        } else {
            label.setTextColor(Color.parseColor("#303133"));
            label.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }
}
