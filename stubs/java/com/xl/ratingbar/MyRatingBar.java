// Stand-in for MyRatingBar (com.xl.ratingbar): five drawn stars; setStar shows a rating, and taps or
// drags (unless switched off) change it and tell OnRatingChangeListener.
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five fixed-colour stars and fills Math.round(rating) of them, so 3.5 shows four; star
 * count and images given in layout attributes are ignored, unlike the library, which reads them.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private boolean clickable = true;
    private boolean touchable = true;
    private OnRatingChangeListener listener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setmTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable && !touchable) {
            return false;
        }
        int action = event.getActionMasked();
        boolean change = action == MotionEvent.ACTION_UP && clickable
                || action == MotionEvent.ACTION_MOVE && touchable;
        if (change && getWidth() > 0) {
            float cell = getWidth() / (float) STAR_COUNT;
            float value = (float) Math.ceil(event.getX() / cell);
            value = Math.max(1, Math.min(STAR_COUNT, value));
            if (value != rating) {
                setStar(value);
                if (listener != null) {
                    listener.onRatingChange(this, value);
                }
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (18 * density);
        int gap = (int) (4 * density);
        setMeasuredDimension(resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * gap, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        float radius = Math.min(cell * 0.45f, getHeight() / 2f);
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2f, getHeight() / 2f, radius);
            paint.setColor(i < Math.round(rating) ? 0xFFFF9500 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float rating);
    }
}
