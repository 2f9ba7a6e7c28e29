package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;

import java.util.List;

/**
 * Shows each reply as one text line: the nickname and "回复: " in one colour, then the reply content
 * in another.
 */
public class EvaluateDetailReplayAdapter extends BaseQuickAdapter<EvaluateDetailResponse.DataBean.ReplyDtosBean, BaseViewHolder> {


    public EvaluateDetailReplayAdapter( Context context, List<EvaluateDetailResponse.DataBean.ReplyDtosBean> data) {
        super(R.layout.item_replay_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailResponse.DataBean.ReplyDtosBean item) {
        TextView textView = helper.getView(R.id.replay);

        // The text is built as HTML so that Html.fromHtml can apply the two font colours. Nickname
        // and content are HTML-encoded before they are inserted into the markup.
        textView.setText(Html.fromHtml("<font color='#FF9600'>"+TextUtils.htmlEncode(String.valueOf(item.getFromUserNickName()))+"回复: "+ "</font>" +
                "<font color='#909399'>"+TextUtils.htmlEncode(String.valueOf(item.getContent()))+ "</font>"));
    }
}
