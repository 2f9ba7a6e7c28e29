/*
 * Shows each image URL of the list as one full-width picture with rounded corners. convert hands
 * every bind to initData. initData starts a Glide load, then sizes the ImageView to the screen
 * width less a side margin, with the height following the loaded picture.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EvaluteDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluteDetailImageAdapter(Context context, List data) {
        super(R.layout.item_evalute_detail_image_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, String item) {
        ImageView one = helper.getView(R.id.one);

        //圆角图片
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(16,
                0, RoundedCornersTransformation.CornerType.ALL);
        //应用
        MultiTransformation multiTransformation = new MultiTransformation(new CenterInside(), roundedCornersTransformation);

        // CenterInside runs before the 16-pixel corner rounding, so the whole picture stays
        // visible without cropping and the corners are cut on the scaled bitmap. Memory caching
        // stays enabled.
        Glide.with(mContext)
                .load(item)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .skipMemoryCache(false)
                .into(one);

        ViewGroup.LayoutParams layoutParams = one.getLayoutParams();
        // Example: on a 1080-pixel screen, with dp2px returning 90 for 30, the width is 990
        // pixels.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        one.setLayoutParams(layoutParams);
    }

}
