package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.EvaluteTypeBean;

import java.util.List;

/**
 * Evaluation filter tabs (全部, 有图, 好评, 中评, 差评). R.id.type holds exactly the tab text, which the
 * screen reads back on a tap; the count sits in its own view and is hidden when 0.
 */
public class ProEvaluteTypeAdapter extends BaseQuickAdapter<EvaluteTypeBean, BaseViewHolder> {

    public ProEvaluteTypeAdapter(Context context, List<EvaluteTypeBean> data) {
        super(R.layout.item_pro_evalute_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluteTypeBean item) {
        TextView type = helper.getView(R.id.type);
        TextView number = helper.getView(R.id.number);
        type.setText(item.getTxt());
        if (item.getNumber() == 0) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(item.getNumber() >= 999 ? "999+" : String.valueOf(item.getNumber()));
        }
        int color = item.isSelect() ? mContext.getResources().getColor(R.color.app_themes_color) : Color.parseColor("#303133");
        type.setTextColor(color);
        number.setTextColor(color);
    }
}
