/*
 * Horizontal LinearLayout that builds its own equally weighted TextView tabs and draws an
 * underline under the selected one in onDraw. selectedIndex is the shared state, and it stays -1
 * until a tab is added. addTab sets it to 0 through selectTab for the first tab, and clicks and
 * callers change it through selectTab. selectTab recolours every child and requests a redraw, and
 * onDraw reads the index to place the underline.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equally wide text tabs; the selected one is coloured and underlined. Tapping a tab
 * selects it.
 */
public class GodTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFF6A00;
    private static final int NORMAL_COLOR = 0xFF606266;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectedIndex = -1;

    public GodTabLayout(Context context) {
        this(context, null);
    }

    public GodTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw by default, so without this the underline would never be
        // painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        // 2 dp in px, for example 6 on a density-3 screen.
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds a tab with the title; the first tab is selected.
     */
    public void addTab(String title) {
        final TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, padding, 0, padding);
        // Captured now as the child count, so a click selects the position the tab held when it
        // was added.
        final int index = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Zero width with weight 1 shares the row equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Only the first tab calls selectTab; later tabs just get the normal colour, which leaves
        // the current selection in place.
        if (selectedIndex < 0) {
            selectTab(0);
        } else {
            tab.setTextColor(NORMAL_COLOR);
        }
    }

    /**
     * There is no range check: an index outside the tabs colours none of them, and onDraw then
     * draws no underline.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
        invalidate();
    }

    public int getSelectedTabPosition() {
        return selectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectedIndex);
        // The underline covers the middle half of the tab: a 200 px tab gets one from left+50 to
        // right-50.
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - indicatorHeight, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
