/*
 * Keeps the Context given to the constructor and uses it in convert to resolve colours. Each bind
 * picks the time label, sets the session name, and styles both from the isSelect flag. Selection
 * is changed outside the adapter, by updating isSelect and notifying it.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;

import java.util.List;

/**
 * 秒杀场次条：每项显示场次时间与名称，选中项（isSelect == 1）用主题色加粗。
 */
public class SecKillTimeAdapter extends BaseQuickAdapter<SecondKillTimeResponse.DataBean, BaseViewHolder> {

    private Context context;

    public SecKillTimeAdapter(Context context, List<SecondKillTimeResponse.DataBean> beans) {
        super(R.layout.item_seckill_time_layout, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondKillTimeResponse.DataBean item) {
        TextView timeTv = helper.getView(R.id.time_tv);
        TextView nameTv = helper.getView(R.id.name_tv);
        // showTitleDate wins whenever it is non-null, even if it is empty; activityPeriod shows
        // only when it is null.
        timeTv.setText(item.getShowTitleDate() != null ? item.getShowTitleDate() : item.getActivityPeriod());
        nameTv.setText(item.getActivityName());
        boolean select = item.getIsSelect() == 1;
        // Both text views share one colour, while only the time is made bold.
        int color = context.getResources().getColor(select ? R.color.app_themes_color : R.color.app_text_black_color);
        timeTv.setTextColor(color);
        nameTv.setTextColor(color);
        timeTv.setTypeface(select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
