/*
 * Lays out refund proof images as square cells whose width depends on the column count given at
 * construction. Each bind sets the cell size first and then loads the picture center-cropped with
 * 4-unit rounded corners, so the image fills a square box.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * 退款凭证图片 grid. span is the column count chosen by the caller; each cell is square and its
 * size follows span, as in EvaluteImageAdapter.
 */
public class DrawBackProImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed for the adapter's life, so every cell in one list uses the same width rule.
     */
    private final int span;

    public DrawBackProImageAdapter(Context context, List<String> data, int span) {
        super(R.layout.item_draw_back_pro_image_layout, data);
        this.span = span;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // A span of 1 gives a fixed width of dp2px(206). A span of 2 halves the screen width less
        // dp2px(67). Any other value, including 0 or 4, uses the three-column rule. With a 1080
        // screen and dp2px(78) equal to 234, each cell is (1080-234)/3 = 282.
        if (span == 1) {
            layoutParams.width = ScreenUtils.dp2px(mContext, 206);
        } else if (span == 2) {
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 67)) / 2;
        } else {
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 78)) / 3;
        }
        // Copying the width into the height keeps every cell square.
        layoutParams.height = layoutParams.width;
        // Setting the params back on the view is what makes the new size take effect.
        image.setLayoutParams(layoutParams);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_evalute_icon)
                .url(item)
                .centerCrop()
                .setRoundCorner(ScreenUtils.dp2px(mContext, 4f), Constans.CORNER_DERACTION_ALL)
                .into(image)
                .cacheStrategy(3)
                .build());
    }
}
