/*
 * convert turns each SelectPriceBean's min and max into a label, treating 0 on either side as no
 * bound, and sets the text colour and background from isSelect. Which preset is selected is held
 * in the beans, not in the adapter.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;

import java.util.List;

/**
 * Price filter presets: "不限", "N以下", "N以上" or "min-max", the selected one in the theme colour.
 */
public class SelectPriceAdapter extends BaseQuickAdapter<SelectPriceBean, BaseViewHolder> {

    public SelectPriceAdapter(Context context, List<SelectPriceBean> beans) {
        super(R.layout.item_select_price_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPriceBean item) {
        String text;
        // Zero means no bound: min 0 and max 0 give 不限, min 0 and max 100 give 100以下, min 500 and
        // max 0 give 500以上, and min 100 and max 500 give 100-500.
        if (item.getMin() == 0 && item.getMax() == 0) {
            text = "不限";
        } else if (item.getMin() == 0) {
            text = item.getMax() + "以下";
        } else if (item.getMax() == 0) {
            text = item.getMin() + "以上";
        } else {
            text = item.getMin() + "-" + item.getMax();
        }
        helper.setText(R.id.select_price_tv, text);
        helper.setTextColor(R.id.select_price_tv, ContextCompat.getColor(mContext,
                item.isSelect() ? R.color.app_themes_color : R.color.app_text_black_color));
        // The background is swapped along with the colour so that both parts of the look follow
        // isSelect on every rebind.
        helper.setBackgroundRes(R.id.select_price_tv,
                item.isSelect() ? R.drawable.shape_price_select_bt_bg : R.drawable.shape_price_unselect_bt_bg);
    }
}
