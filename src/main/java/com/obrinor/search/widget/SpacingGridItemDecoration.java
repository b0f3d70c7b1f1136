/*
 * Gives each item offsets so that grid cells are separated by equal gaps while the outer edges
 * stay flush; lists with other layout managers just get a gap below each item.
 */
package com.obrinor.search.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid; a cell spanning the whole row gets none at its sides.
 */
public class SpacingGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingGridItemDecoration(Context context, int spacingDimenId) {
        spacing = context.getResources().getDimensionPixelSize(spacingDimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, spacing);
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        // A full-width item gets the gap above it instead of below, and none at its sides.
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, spacing, 0, 0);
            return;
        }
        int column = params.getSpanIndex();
        // Splits each gap between two neighbours: with spacing 12 and three spans, the columns get
        // left/right 0/8, 4/4 and 8/0, so every inner gap is 8 + 4 = 12 and the outer edges get 0.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        outRect.bottom = spacing;
    }
}
