/*
 * Binds question beans to rows that show a title and a content text. convert hands off to
 * initData, and there is one row per bean in the list given to the base class.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.RecycleQuestionBean;

import java.util.List;

public class RecycleQuestionListAdapter extends BaseQuickAdapter<RecycleQuestionBean, BaseViewHolder> {


    public RecycleQuestionListAdapter(Context context, List<RecycleQuestionBean> beans) {
        super(R.layout.item_recycle_question_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleQuestionBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder holder, RecycleQuestionBean item) {
        TextView title = holder.getView(R.id.question_title);
        TextView content = holder.getView(R.id.question_content);
        // The title comes from the public field directly, while the content goes through its
        // getter.
        title.setText(item.title);
        content.setText(item.getContent());
    }
}
