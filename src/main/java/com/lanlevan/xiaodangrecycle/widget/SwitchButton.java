/*
 * Draws a two-state switch itself and keeps its state in one boolean. A click runs toggle, and
 * setChecked stores the new value and invalidates only when the value really changes. onDraw then
 * repaints the track colour and the knob's side from that flag.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track, orange when on and grey when off, with a white knob. A tap
 * toggles it.
 */
public class SwitchButton extends View implements Checkable {

    private static final int ON_COLOR = 0xFFFF6A00;
    private static final int OFF_COLOR = 0xFFDCDFE6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Asks for 44 by 24 dp unless the parent's spec says otherwise: resolveSize takes the spec
     * size for EXACTLY and the smaller of the two for AT_MOST.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(44 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // For a view 66 px high, the radius is 33 and the inset 6.6, so the knob's radius is 26.4.
        // Its centre sits 33 px in from the left edge when off and from the right edge when on.
        float inset = h * 0.1f;
        float knobRadius = radius - inset;
        float cx = checked ? w - radius : radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
