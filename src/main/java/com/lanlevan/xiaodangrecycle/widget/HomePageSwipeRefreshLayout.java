/*
 * SwipeRefreshLayout that stops intercepting a gesture once it turns out to be sideways, so the
 * child that got the down event keeps the swipe. startX, startY and horizontalDrag are reset at
 * each down event and last for one gesture. Every other event still reaches the base intercept
 * logic, which decides whether a refresh pull starts.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the homepage that leaves sideways swipes (banners, horizontal lists) to its
 * children: only a mostly vertical drag can start a refresh.
 */
public class HomePageSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set once a gesture is judged sideways; it then blocks interception for the rest of that
     * gesture.
     */
    private boolean horizontalDrag;

    public HomePageSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HomePageSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked first, so a drag that later turns vertical still cannot start a refresh.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16, 40 sideways and 20 down counts as horizontal; 10 sideways and
                // 40 down falls through to the base class.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
            default:
                break;
        }
        // Down, up and undecided moves still go to the base class, so its own pull tracking runs
        // as usual.
        return super.onInterceptTouchEvent(ev);
    }
}
