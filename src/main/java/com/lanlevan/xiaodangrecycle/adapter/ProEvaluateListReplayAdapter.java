/*
 * Builds each reply as one HTML string with two font colours and renders it through Html.fromHtml
 * into R.id.replay.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;

import java.util.List;

/**
 * Replies under an evaluation in the evaluation list: the replier's nickname and "回复: " in one
 * colour, then the reply text in another.
 */
public class ProEvaluateListReplayAdapter extends BaseQuickAdapter<ProEvaluteResponse.DataBean.ItemsBean.ReplyDtosBean, BaseViewHolder> {

    public ProEvaluateListReplayAdapter(Context context, List<ProEvaluteResponse.DataBean.ItemsBean.ReplyDtosBean> data) {
        super(R.layout.item_replay_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluteResponse.DataBean.ItemsBean.ReplyDtosBean item) {
        TextView textView = helper.getView(R.id.replay);
        // Nickname and content are HTML-escaped so brackets or ampersands in user text print
        // literally instead of breaking the font markup; String.valueOf turns a null field into
        // the text "null" rather than throwing.
        textView.setText(Html.fromHtml("<font color='#FF9600'>" + TextUtils.htmlEncode(String.valueOf(item.getFromUserNickName())) + "回复: " + "</font>" +
                "<font color='#909399'>" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>"));
    }
}
