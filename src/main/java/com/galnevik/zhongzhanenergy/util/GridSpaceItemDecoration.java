/*
 * Adds even gaps between RecyclerView items laid out in columns.
 */
package com.galnevik.zhongzhanenergy.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Layout managers other than GridLayoutManager are treated as a single column.
        int spanCount = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
        }
        // spacing is in dp and is converted to pixels on every call.
        int space = SizeChangeUtil.dp2px(parent.getContext(), spacing);
        // The column is the position modulo the span count, which holds only while every item
        // takes one span.
        int column = position % spanCount;
        if (includeEdge) {
            // With space 30 and 3 columns, the left/right offsets are 30/10, 20/20 and 10/30, so
            // the outer edges and each inner gap are all 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // With space 30 and 3 columns, the left/right offsets are 0/20, 10/10 and 20/0, so
            // inner gaps are 30 and the outer edges get none.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Top space is added only from the second row on, so the first row touches the top and
            // no item gets bottom space.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
