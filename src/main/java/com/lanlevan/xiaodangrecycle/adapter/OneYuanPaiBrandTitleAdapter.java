/*
 * Draws each brand tab from its own select value. The adapter keeps no selection of its own, so
 * changing the selected tab means changing select on the data items and binding them again.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;

import java.util.List;

/**
 * Brand tabs of the 1元拍 list; the tab whose select is 1 is drawn in the theme colour.
 */
public class OneYuanPaiBrandTitleAdapter extends BaseQuickAdapter<OneYuanPaiBrandTitleBean.DataBean, BaseViewHolder> {

    public OneYuanPaiBrandTitleAdapter(Context context, List<OneYuanPaiBrandTitleBean.DataBean> data) {
        super(R.layout.item_one_yuan_pai_brand_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneYuanPaiBrandTitleBean.DataBean item) {
        TextView title = helper.getView(R.id.brand_title);
        title.setText(item.getName());
        // Only select == 1 counts as selected and gets the theme colour with the underline shown.
        // Any other value gets the fixed colour #303133 with the underline hidden.
        if (item.getSelect() == 1) {
            title.setTextColor(mContext.getResources().getColor(R.color.app_themes_color));
            // Both branches set the underline's visibility, so a recycled tab never keeps the
            // underline of a previously selected tab.
            helper.setVisible(R.id.brand_line, true);
        } else {
            title.setTextColor(Color.parseColor("#303133"));
            helper.setVisible(R.id.brand_line, false);
        }
    }
}
