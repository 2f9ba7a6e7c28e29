/*
 * LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller with a faster
 * per-pixel speed and start snapping. Each call builds a new scroller that asks the outer manager
 * for the scroll direction, so the scroller follows the manager's orientation and reverse setting.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scrolls (e.g. back to the top) run several times faster than the
 * default.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    /** Milliseconds to scroll one inch; the default is 25. */
    private static final float MILLISECONDS_PER_INCH = 5f;

    /**
     * LinearLayoutManager(Context) gives a vertical, non-reversed layout.
     */
    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the manager gives the direction toward a target that is not yet
                // laid out.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 440 dpi this is about 0.011 ms per px, so a 4400 px run takes about 50 ms of
                // linear travel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Snapping to the start puts the target item at the top of the list rather than
                // just bringing it into view.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
