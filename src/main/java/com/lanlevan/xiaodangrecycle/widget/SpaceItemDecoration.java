/*
 * Spaces list items apart by a gap given in dp. The gap goes to the left of each item in a
 * horizontal linear list and above it in any other layout.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space dp between the items of a list, along its direction (none before the first).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and views no longer bound to an adapter position keep a zero offset, so no
        // gap comes before the first item.
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        // The dp value is converted per call; space 8 at density 2.75 gives round(22.0) = 22 px.
        int px = Math.round(space * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = px;
        } else {
            outRect.top = px;
        }
    }
}
