/*
 * Binds image URLs into square, rounded, centre-cropped tiles whose side depends on the column
 * count given to the constructor. convert delegates to initData, which loads the picture with
 * Glide and shows the default evaluation icon while loading and on failure. It then sets the tile
 * size from span.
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

public class EvaluteImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Column count the tiles are sized for. 1 and 2 have their own formulas, and every other value
     * is treated as three columns.
     */
    public int span;
    public EvaluteImageAdapter(Context context, List data,int span) {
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
                .placeholder(R.mipmap.default_evalute_icon)
                .error(R.mipmap.default_evalute_icon)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(one);

        ViewGroup.LayoutParams layoutParams = one.getLayoutParams();
        // Tiles are square, so the height copies the width. With span 1 the side is a fixed 206
        // dp. With span 2 the screen width less 67 dp is halved. Otherwise the screen width less
        // 78 dp is divided by 3, even when span is 0 or above 3.
        if(span == 1){
            layoutParams.width = ScreenUtils.dp2px(mContext, 206);
            layoutParams.height = layoutParams.width;
        }else if(span == 2){
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 67)) / 2;
            layoutParams.height = layoutParams.width;
        }else{
            // Example: on a 1080-pixel screen, with dp2px giving 234 for 78, the side is (1080 -
            // 234) / 3 = 282 pixels, and integer division drops any remainder.
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 78)) / 3;
            layoutParams.height = layoutParams.width;
        }

        one.setLayoutParams(layoutParams);
    }

}
