package com.lanlevan.xiaodangrecycle.util;

import android.view.animation.TranslateAnimation;

/**
 * Small view animations.
 */
public class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * A move from (fromX, fromY) to (toX, toY), in px relative to the view, over duration ms; used
     * to slide an opening list down into place.
     */
    public static TranslateAnimation getBottomSheetTranslateAnimation(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }
}
