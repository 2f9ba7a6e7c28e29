package com.lanlevan.xiaodangrecycle.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing in dp between the items of a list or grid: horizontalSpace between neighbours in a row,
 * verticalSpace between rows, and edge around the whole list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edge;

    /**
     * The same space between all neighbours, and edge around the list.
     */
    public CommonItemDecoration(int space, int edge) {
        this(space, space, edge);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        int h = Math.round(horizontalSpace * density);
        int v = Math.round(verticalSpace * density);
        int e = Math.round(edge * density);
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int column = position % spanCount;
            int row = position / spanCount;
            int rows = (count + spanCount - 1) / spanCount;
            // Every cell gets the same total width of offsets, so the columns stay equally wide.
            int perItem = (2 * e + (spanCount - 1) * h) / spanCount;
            outRect.left = e + column * (h - perItem);
            outRect.right = perItem - outRect.left;
            outRect.top = row == 0 ? e : v;
            outRect.bottom = row == rows - 1 ? e : 0;
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = position == 0 ? e : h;
            outRect.right = position == count - 1 ? e : 0;
        } else {
            outRect.top = position == 0 ? e : v;
            outRect.bottom = position == count - 1 ? e : 0;
        }
    }
}
