/*
 * Binds each evaluation to a row: avatar, nickname, text and score bar, then a nested three-column
 * grid of at most three pictures. Each bind creates a new EvaluteProImageAdapter for the nested
 * RecyclerView and attaches new click handlers, so nothing from a previous item stays on a
 * recycled row. Row taps and picture taps go to two separate listener fields set through their
 * setters; both are read at tap time and may be null.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The first evaluations shown on the product page: author, stars, text and up to three pictures.
 * A tap on a row goes to OnEvaluteClickListener, a tap on a picture to OnFindBigPhotoListener.
 */
public class ProEvaluteAdapter extends BaseQuickAdapter<ProEvaluteResponse.DataBean.ItemsBean, BaseViewHolder> {

    private OnEvaluteClickListener listener;
    private OnFindBigPhotoListener findBigPhoto;

    public interface OnEvaluteClickListener {
        void clickEvaluteItem(int position, long id);
    }

    public interface OnFindBigPhotoListener {
        void findBigPhoto(int position, List<String> urls);
    }

    public ProEvaluteAdapter(Context context, List<ProEvaluteResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_pro_evalute_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluteResponse.DataBean.ItemsBean item) {
        ImageView avatar = helper.getView(R.id.evalute_avatar);
        // Anonymous evaluations always show the default avatar.
        if (item.isAnonymous()) {
            // This branch sets neither a placeholder nor setCircle, so the default avatar is drawn
            // without the circle crop used for named authors.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(R.mipmap.default_avatar)
                    .into(avatar)
                    .build());
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_avatar)
                    .setCircle()
                    .url(item.getAvatar())
                    .into(avatar)
                    .cacheStrategy(3)
                    .build());
        }
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.evalute, item.getContent());
        MyRatingBar bar = helper.getView(R.id.bar1);
        bar.setmClickable(false);
        bar.setmTouchable(false);
        bar.setStar(item.getSpuScore());

        // Holds only the first three URLs for the grid; a null list leaves it empty.
        List<String> urlList = new ArrayList<>();
        if (item.getPictureUrls() != null) {
            // At most three pictures in one row.
            for (int i = 0; i < item.getPictureUrls().size() && i < 3; i++) {
                urlList.add(item.getPictureUrls().get(i));
            }
        }
        RecyclerView imageRv = helper.getView(R.id.image_rv);
        // No pictures, including a null list, hides the grid.
        if (urlList.size() == 0) {
            imageRv.setVisibility(View.GONE);
        } else {
            imageRv.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so the grid always shows
            // this item's pictures after recycling.
            imageRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            EvaluteProImageAdapter imageAdapter = new EvaluteProImageAdapter(mContext, urlList, 3);
            imageRv.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (findBigPhoto != null) {
                        // The listener gets the full getPictureUrls list, not the three-item
                        // urlList; the grid position still indexes it correctly because the grid
                        // holds its first three entries in order.
                        findBigPhoto.findBigPhoto(position, item.getPictureUrls());
                    }
                }
            });
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the row's position at tap time and the evaluation id.
                    listener.clickEvaluteItem(helper.getLayoutPosition(), item.getId());
                }
            }
        });
    }

    public void setOnEvaluteClickListener(OnEvaluteClickListener l) {
        this.listener = l;
    }

    public void setOnFindBigPhotoListener(OnFindBigPhotoListener l) {
        this.findBigPhoto = l;
    }
}
