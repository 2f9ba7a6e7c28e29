/*
 * Image span that centres its drawable vertically on the font's ascent-to-descent box and reserves
 * marginRight extra px after it. getSize widens the line metrics when the drawable is taller than
 * the font, and draw repeats the same centring formula, so the two must stay in step. Both methods
 * read the drawable's bounds, so those must be set before layout.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the text line, followed by a gap of marginRight px.
 */
public class CenterSpaceImageSpan extends ImageSpan {

    private final int marginRight;

    public CenterSpaceImageSpan(Drawable drawable, int verticalAlignment, int marginRight) {
        super(drawable, verticalAlignment);
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int width = drawable.getBounds().width();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = drawable.getBounds().height();
            // Example: ascent -30 and descent 10 (height 40) with a 20 px drawable give top -20
            // and bottom 0, inside the font box, so fm keeps the font values. A 60 px drawable
            // gives top -40 and bottom 20, which enlarges the line.
            int top = fontFm.ascent + (fontHeight - drawableHeight) / 2;
            int bottom = top + drawableHeight;
            fm.ascent = Math.min(fontFm.ascent, top);
            fm.descent = Math.max(fontFm.descent, bottom);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The gap is only reserved here; draw paints nothing into it.
        return width + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Uses the same centring as getSize, measured from baseline y; the top and bottom
        // arguments are ignored.
        int transY = y + fm.ascent + ((fm.descent - fm.ascent) - drawable.getBounds().height()) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
