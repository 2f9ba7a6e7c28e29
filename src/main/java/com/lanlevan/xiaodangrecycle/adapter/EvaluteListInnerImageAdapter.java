/*
 * Fills the picture grid inside a row of EvaluteListAdapter with square, rounded, centre-cropped
 * tiles. convert passes each URL to initData, which starts a Glide load with the default
 * evaluation icon as placeholder and error image. It then sizes the tile for the column count
 * given to the constructor.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EvaluteListInnerImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Column count chosen by the caller from the picture count. For every value except 1 it is
     * also the divisor of the tile width, so it must not be 0.
     */
    public int span;
    public EvaluteListInnerImageAdapter(Context context, List data,int span) {
        super(R.layout.item_evalute_image_layout, data);
        this.span = span;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, String item) {
        ImageView one = helper.getView(R.id.one);
        //图片圆角，centerCrop
        //圆角图片
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation( 16,
                0, RoundedCornersTransformation.CornerType.ALL);
        //应用
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);

        Glide.with(mContext)
                .load(item)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .placeholder(R.mipmap.default_evalute_icon)
                .error(R.mipmap.default_evalute_icon)
                .into(one);

        ViewGroup.LayoutParams layoutParams = one.getLayoutParams();
        // Span 1 gives a fixed 206 dp square. Any other span shares the screen width less 37 dp
        // among span tiles, so the two later branches compute the same thing.
        if(span == 1){
            layoutParams.width = ScreenUtils.dp2px(mContext,206);
            layoutParams.height = layoutParams.width;
        }else if(span == 2){
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dp2px(mContext, 37))/span;
            layoutParams.height = layoutParams.width;
        }else{
            // Example: on a 1080-pixel screen, with dp2px giving 111 for 37, span 3 yields 969 / 3
            // = 323 pixels per side.
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dp2px(mContext, 37))/span;
            layoutParams.height = layoutParams.width;
        }
        one.setLayoutParams(layoutParams);
    }

}
