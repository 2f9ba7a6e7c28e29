/*
 * Renders the rows of a product evaluation list: reviewer avatar and name, date, star score,
 * chosen specification values, text, tag labels, at most one reply and a grid of pictures. Each
 * bind goes from convert to initData, which fills the row's views and builds two nested adapters:
 * a reply list and an EvaluteListInnerImageAdapter sized by the picture count. Clicks leave the
 * adapter through two callbacks, set by setOnEvaluteClickListener and setOnFindBigPhotoListener.
 * The row click relies on the evaluation listener being set before any row is tapped.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.CommonItemDecoration;
import com.donkingliang.labels.LabelsView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluteListAdapter extends BaseQuickAdapter<ProEvaluteResponse.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Receives the tapped picture's position and the row's URL list. It may stay null, and then
     * picture taps do nothing.
     */
    private OnFindBigPhotoListener findBigPhoto;
    /**
     * Receives row taps with the adapter position and the evaluation id.
     */
    private OnEvaluteClickListener listener;
    /**
     * Replaced on every bind, so it holds the grid manager of the row bound last.
     */
    private GridLayoutManager layoutManager;


    //实现找大图的接口
    public interface OnFindBigPhotoListener {
        public void findBigPhoto(int position, List<String> urls);
    }

    //实现评价点击的接口
    public interface OnEvaluteClickListener {
        public void clickEvaluteItem(int position,long id);
    }

    public EvaluteListAdapter(Context context, List<ProEvaluteResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_pro_evalute_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluteResponse.DataBean.ItemsBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, ProEvaluteResponse.DataBean.ItemsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.item);
        // The whole row reports its position and evaluation id, then passes the view to the
        // analytics SDK's click tracking.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickEvaluteItem(helper.getPosition(),item.getId());
                Log.d("evaluateId","initData"+item.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView evalute_avatar = helper.getView(R.id.evalute_avatar);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        MyRatingBar bar = helper.getView(R.id.bar1);
        // The rating bar only displays the score, with touch and click input switched off.
        bar.setmClickable(false);
        bar.setmTouchable(false);

        TextView sku = helper.getView(R.id.sku);
        TextView evalute = helper.getView(R.id.evalute);

        RecyclerView evaluate_rv = helper.getView(R.id.evaluate_rv);
        LinearLayout replay_layout = helper.getView(R.id.replay_layout);

        // Taps on the nested reply list would otherwise be taken by that list, so each ACTION_UP
        // over it is reported as a row click. Returning false leaves the event to the
        // RecyclerView's own handling.
        evaluate_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        //点击事件分发中ACTION_UP模拟点击事件
                        if (listener != null) {
                            listener.clickEvaluteItem(helper.getPosition(),item.getId());
                        }
                        break;
                }
                return false;
            }
        });

        // Joins the V value of every specification entry with semicolons and no trailing
        // separator. For example, red and 64G give red;64G, and an empty list gives an empty
        // string.
        List evaluateList = new ArrayList();
        evaluateList.clear();
        for (int i = 0; i < item.getPropertyValueNames().size(); i++) {
            evaluateList.add(item.getPropertyValueNames().get(i).getV());
        }
        String sSku = "";

        for (int i = 0; i < evaluateList.size(); i++) {
            if (i == evaluateList.size() - 1) {
                sSku += evaluateList.get(i);

            } else {
                sSku += evaluateList.get(i) + ";";
            }
        }
        sku.setText(sSku);

        // Anonymous reviews get the default avatar instead of the reviewer's picture, while the
        // nickname below is set in both cases.
        if(!item.isAnonymous()){
            ImageLoader.getInstance().display(mContext,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)
                            .setCircle()
                            .url(item.getAvatar())
                            .into(evalute_avatar)
                            .cacheStrategy(3)
                            .build());
        }else{
            //匿名
            ImageLoader.getInstance().display(mContext,
                    new ImageConfig.Builder()
                            .url(R.mipmap.default_avatar)
                            .into(evalute_avatar)
                            .build());
        }

        name.setText(item.getNickName());
        time.setText(TimeUtils.stampToDateSKYMD(String.valueOf(item.getGmtCreated())));
        Log.d("stampToDateSKYMD","time:"+TimeUtils.stampToDateSKYMD(String.valueOf(item.getGmtCreated())));
        bar.setStar(item.getSpuScore());
        evalute.setText(item.getContent());


        //回复
        if(item.getReplyDtos().size()!=0){
            replay_layout.setVisibility(View.VISIBLE);
            //回复的店铺评价
            evaluate_rv.setLayoutManager(new LinearLayoutManager(mContext));
            List<ProEvaluteResponse.DataBean.ItemsBean.ReplyDtosBean> replyList = new ArrayList<>();
            replyList.clear();
            replyList.add(item.getReplyDtos().get(0));
            ProEvaluateListReplayAdapter evaluateReplayAdapter = new ProEvaluateListReplayAdapter(mContext, replyList);
            evaluate_rv.setAdapter(evaluateReplayAdapter);
        }else{
            replay_layout.setVisibility(View.GONE);
        }

        LabelsView labelsView = helper.getView(R.id.evalute_container);
        List<String> labelList = new ArrayList();
        labelList.addAll(item.getLabelNames());
        // The label row is hidden when the evaluation has no label names.
        if(labelList.size()==0){
            labelsView.setVisibility(View.GONE);
        }else{
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(labelList);
        }

        RecyclerView recyclerView = helper.getView(R.id.image_rv);

        List<String> urlList = new ArrayList();
        urlList.clear();
        urlList.addAll(item.getPictureUrls());
        if(urlList.size()==0){
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
        }

        //一张图单列，两张或四张两列，其余三列
        int span;
        // Examples: 1 picture gives span 1; 2 or 4 give 2; 3, 5 or more give 3. An empty list also
        // gives 3, but the grid is already hidden.
        if(urlList.size() == 1){
            span = 1;
        }else if(urlList.size() == 2 || urlList.size() == 4){
            span = 2;
        }else{
            span = 3;
        }
        EvaluteListInnerImageAdapter evaluteImageAdapter = new EvaluteListInnerImageAdapter(mContext, urlList, span);
        layoutManager = new GridLayoutManager(mContext, span);

        // Rows are recycled and bound again, so the spacing decoration is added only once per
        // RecyclerView. Adding it on every bind would stack the gaps.
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CommonItemDecoration(14, 14, 0));
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(evaluteImageAdapter);
        evaluteImageAdapter.notifyDataSetChanged();

        //点击大图
        evaluteImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(findBigPhoto!=null){
                    findBigPhoto.findBigPhoto(position, urlList);
                }
            }
        });

    }

    /**
     * 大图的回调
     *
     * @param l
     */
    public void setOnFindBigPhotoListener(OnFindBigPhotoListener l) {
        this.findBigPhoto = l;
    }

    public void setOnEvaluteClickListener(OnEvaluteClickListener l) {
        this.listener = l;
    }
}
