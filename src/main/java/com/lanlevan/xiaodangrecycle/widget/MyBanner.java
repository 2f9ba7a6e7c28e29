/*
 * Banner that claims each gesture at the down event by asking its parent not to intercept. It
 * hands the gesture back once the finger moves vertically past the touch slop and further than
 * sideways. BrandZoneBanner and IntegralBanner add only constructors, so they share this
 * behaviour. The claim is dropped at up or cancel, and every event still goes through Banner's own
 * dispatch.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.youth.banner.Banner;

/**
 * Banner inside a scrolling or refreshing page: a sideways drag stays with the banner, a vertical
 * one goes to the page.
 */
public class MyBanner extends Banner {

    private final int touchSlop;
    private float startX;
    private float startY;

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so touchSlop is always set.
        this(context, attrs, 0);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Asked of the direct parent; a ViewGroup passes the request on to its own parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16, 5 sideways and 25 down releases the gesture so the page
                // scrolls; 25 sideways and 18 down keeps it with the banner.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
