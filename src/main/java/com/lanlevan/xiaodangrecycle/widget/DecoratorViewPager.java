/*
 * ViewPager that claims each touch sequence at the down event by asking its parent not to
 * intercept. It releases the gesture once the finger has moved further vertically than both the
 * touch slop and the horizontal distance. startX and startY hold the down position for the whole
 * gesture. The claim is cleared at up or cancel, and every event still goes on to the normal
 * ViewPager dispatch.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Picture pager inside a scrolling page: once a drag turns out sideways, the parents may no longer
 * take it over, so the pictures swipe while the page keeps vertical drags.
 */
public class DecoratorViewPager extends ViewPager {

    /**
     * Distance in px a finger may travel before it counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;

    public DecoratorViewPager(Context context) {
        this(context, null);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claiming at down keeps a parent scroll view from stealing the first small moves
                // before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16, moving 30 down and 10 sideways hands the gesture back, while
                // 30 sideways and 20 down keeps it. Nothing in this method claims the gesture
                // again after a release.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the claim when a gesture ends that never turned vertical.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
