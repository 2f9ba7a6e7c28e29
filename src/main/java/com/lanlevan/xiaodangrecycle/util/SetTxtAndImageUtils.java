package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.lanlevan.xiaodangrecycle.widget.CenterSpaceImageSpan;

/**
 * Product titles with a leading tag image (new, official, accessory...).
 */
public class SetTxtAndImageUtils {

    private SetTxtAndImageUtils() {
    }

    /**
     * The text prefixed with the drawable (its bounds as set by the caller), centred on the line and
     * followed by 5 dp of space.
     */
    public static CharSequence buildTvImgSpace(Context context, String text, Drawable drawable) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(" ");
        CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM, ScreenUtils.dp2px(context, 5));
        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text != null) {
            span.append(text);
        }
        return span;
    }
}
