/*
 * View that paints a rounded track over its full size and a thumb that mirrors a
 * HorizontalScrollView's scroll position. attachScrollView stores the scroll view and, on API 23
 * and up, redraws on each of its scroll changes. onDraw reads the first child's width, the scroll
 * view's width and scrollX on every draw, so nothing is cached. Below API 23 the thumb moves only
 * when something else invalidates this view.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A thin scroll indicator under a HorizontalScrollView: the thumb's width is the visible share of
 * the content and it moves as the content scrolls.
 */
public class HorizontalScrollBar extends View {

    private static final int TRACK_COLOR = 0xFFE4E7ED;
    private static final int THUMB_COLOR = 0xFFFF6A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private HorizontalScrollView scrollView;

    public HorizontalScrollBar(Context context) {
        this(context, null);
    }

    public HorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows the scroll view from now on.
     */
    public void attachScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        // View.setOnScrollChangeListener exists only from API 23 (M), and it replaces any listener
        // the scroll view already had.
        if (scrollView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height gives fully round ends on both the track and the thumb.
        float radius = h / 2f;
        paint.setColor(TRACK_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // With no scroll view or no content, only the track is drawn.
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return;
        }
        int content = scrollView.getChildAt(0).getWidth();
        int visible = scrollView.getWidth();
        if (content <= 0 || visible <= 0) {
            return;
        }
        // Example: content 1000 px, view 400 px, bar 200 px. A share of 0.4 gives an 80 px thumb;
        // the range is 600, so scrollX 300 puts the thumb at (200-80)*0.5 = 60.
        float share = Math.min(1f, (float) visible / content);
        float thumbWidth = w * share;
        int range = content - visible;
        // Content no wider than the view gives range 0, and the thumb fills the track from 0
        // instead of dividing by zero.
        float progress = range > 0 ? (float) scrollView.getScrollX() / range : 0f;
        float left = (w - thumbWidth) * progress;
        paint.setColor(THUMB_COLOR);
        rect.set(left, 0, left + thumbWidth, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
