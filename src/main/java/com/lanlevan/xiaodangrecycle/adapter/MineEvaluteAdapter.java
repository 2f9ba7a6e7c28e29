/*
 * Binds one evaluation per row and fills two nested RecyclerViews inside it: a reply list holding
 * at most one reply, and a picture grid whose column count follows the picture count. Both nested
 * adapters and their layout managers are created anew on each bind. Picture taps from the grid's
 * adapter are forwarded, together with that row's own URL list, to the single
 * OnFindBigPhotoListener, which is read at tap time.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own evaluations, laid out like the product evaluation list: author, date, stars,
 * spec, text, labels, pictures and the first reply. A tap on a picture goes to
 * OnFindBigPhotoListener with every picture of that evaluation.
 */
public class MineEvaluteAdapter extends BaseQuickAdapter<ProEvaluteResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, picture taps do nothing.
     */
    private OnFindBigPhotoListener findBigPhoto;

    public interface OnFindBigPhotoListener {
        /**
         * position is the index of the tapped picture within urls.
         */
        void findBigPhoto(int position, List<String> urls);
    }

    public MineEvaluteAdapter(Context context, List<ProEvaluteResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_pro_evalute_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluteResponse.DataBean.ItemsBean item) {
        ImageView avatar = helper.getView(R.id.evalute_avatar);
        // Anonymous evaluations load the default avatar resource instead of the user's avatar, and
        // the same resource serves as the placeholder.
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_avatar)
                .setCircle()
                .url(item.isAnonymous() ? R.mipmap.default_avatar : item.getAvatar())
                .into(avatar)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.time, TimeUtils.stampToDateSKYMD(String.valueOf(item.getGmtCreated())));
        MyRatingBar bar = helper.getView(R.id.bar1);
        // Touch and click are both turned off, so the bar only displays the score and cannot be
        // changed from the list.
        bar.setmClickable(false);
        bar.setmTouchable(false);
        bar.setStar(item.getSpuScore());
        // Spec values are joined with ';' and no trailing separator: values A and B give 'A;B'. A
        // null list leaves the empty string.
        String sku = "";
        if (item.getPropertyValueNames() != null) {
            for (int i = 0; i < item.getPropertyValueNames().size(); i++) {
                sku += (i == 0 ? "" : ";") + item.getPropertyValueNames().get(i).getV();
            }
        }
        helper.setText(R.id.sku, sku);
        helper.setText(R.id.evalute, item.getContent());

        LabelsView labelsView = helper.getView(R.id.evalute_container);
        // A null list and an empty list both hide the LabelsView, so a recycled row never shows
        // the labels of an earlier evaluation.
        if (item.getLabelNames() == null || item.getLabelNames().size() == 0) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(item.getLabelNames());
        }

        LinearLayout replayLayout = helper.getView(R.id.replay_layout);
        // Null or empty replies hide the whole reply block, including the nested list.
        if (item.getReplyDtos() == null || item.getReplyDtos().size() == 0) {
            replayLayout.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            RecyclerView replayRv = helper.getView(R.id.evaluate_rv);
            replayRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Only the first reply is copied into a new list, so the nested list shows one reply
            // however many the evaluation has.
            List<ProEvaluteResponse.DataBean.ItemsBean.ReplyDtosBean> replyList = new ArrayList<>();
            replyList.add(item.getReplyDtos().get(0));
            replayRv.setAdapter(new ProEvaluateListReplayAdapter(mContext, replyList));
        }

        // A new list is filled here so that the grid and the tap callback share one non-null list
        // even when getPictureUrls returns null.
        List<String> urlList = new ArrayList<>();
        if (item.getPictureUrls() != null) {
            urlList.addAll(item.getPictureUrls());
        }
        RecyclerView imageRv = helper.getView(R.id.image_rv);
        if (urlList.size() == 0) {
            imageRv.setVisibility(View.GONE);
        } else {
            imageRv.setVisibility(View.VISIBLE);
            // One picture alone, two or four in two columns, otherwise three.
            int span = urlList.size() == 1 ? 1 : (urlList.size() == 2 || urlList.size() == 4) ? 2 : 3;
            // For example, 4 pictures give span 2, a 2×2 grid, and 5 pictures give span 3. The
            // same span is also handed to EvaluteImageAdapter.
            imageRv.setLayoutManager(new GridLayoutManager(mContext, span));
            EvaluteImageAdapter imageAdapter = new EvaluteImageAdapter(mContext, urlList, span);
            imageRv.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (findBigPhoto != null) {
                        // urlList is this row's list, captured at bind time, so the tap reports
                        // the pictures of the evaluation it belongs to.
                        findBigPhoto.findBigPhoto(position, urlList);
                    }
                }
            });
        }
    }

    public void setOnFindBigPhotoListener(OnFindBigPhotoListener l) {
        this.findBigPhoto = l;
    }
}
