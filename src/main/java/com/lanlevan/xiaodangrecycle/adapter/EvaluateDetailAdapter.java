/*
 * Binds each evaluation to one row showing the nickname and the evaluation text; it has no images
 * or clicks.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;

import java.util.List;

/**
 * Plain list of evaluations on the evaluation detail screen: nickname and text per row.
 */
public class EvaluateDetailAdapter extends BaseQuickAdapter<EvaluateDetailResponse.DataBean, BaseViewHolder> {

    public EvaluateDetailAdapter(Context context, List<EvaluateDetailResponse.DataBean> data) {
        super(R.layout.item_evaluate_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailResponse.DataBean item) {
        // Both texts are set on every bind, so a recycled row never keeps an earlier evaluation.
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.evalute, item.getContent());
    }
}
