/*
 * Each bind sets the option title and colours it from isSelect. The adapter keeps no selection of
 * its own, so the caller flips isSelect on the beans and notifies the adapter to recolour. The
 * colour lookup uses mContext from BaseQuickAdapter.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SelectZongHeBean;

import java.util.List;

/**
 * Sort options of the 综合 panel, the selected one in the theme colour.
 */
public class SelectZongHeListAdapter extends BaseQuickAdapter<SelectZongHeBean, BaseViewHolder> {

    public SelectZongHeListAdapter(List<SelectZongHeBean> beans) {
        super(R.layout.item_select_zonghe_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectZongHeBean item) {
        helper.setText(R.id.select_zonghe_tv, item.getTitle());
        helper.setTextColor(R.id.select_zonghe_tv, ContextCompat.getColor(mContext,
                item.isSelect() ? R.color.app_themes_color : R.color.app_text_black_color));
    }
}
