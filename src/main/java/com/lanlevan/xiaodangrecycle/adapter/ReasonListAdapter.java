/*
 * Binds each ReasonBean's text and picks the check icon from its isSelect flag. The adapter keeps
 * no selection of its own, so the caller changes isSelect and notifies the adapter to move the
 * mark.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ReasonBean;

import java.util.List;

/**
 * 退款原因列表: one row per reason, with a check mark on the chosen one (isSelect == 1).
 */
public class ReasonListAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {

    public ReasonListAdapter(Context context, List<ReasonBean> data) {
        super(R.layout.item_draw_back_reason_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonBean item) {
        helper.setText(R.id.reason_txt, item.getTxt());
        // Any isSelect value other than 1, including 0 or an unexpected code, shows the unchecked
        // icon.
        helper.setImageResource(R.id.reason_check, item.getIsSelect() == 1 ? R.mipmap.check_sel : R.mipmap.check_nor);
    }
}
