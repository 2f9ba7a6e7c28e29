/*
 * Adds a fixed bottom gap below each RecyclerView item except the last one. The gap is given in dp
 * and converted to pixels once, in the constructor.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 最后一项的分割线样式
 */
public class TLeaveItemDivider extends RecyclerView.ItemDecoration {
    private int space = 0;

    public TLeaveItemDivider(int space, Context context) {

        // The gap is converted here, so getItemOffsets works in pixels. For example, 10 dp at
        // density 2.0 gives 20 px.
        this.space = dip2px(space, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int count = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // count is the State's item count, so only the item at position count-1 gets no bottom
        // gap.
        if (position == count - 1) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = space;
        }
    }

    public int dip2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
