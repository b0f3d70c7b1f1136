/*
 * Paints a divider strip of size pixels along the bottom and right edge of every attached child.
 * It draws in onDraw, so the strips lie beneath the item views, and since no offsets are set, no
 * room is reserved for them.
 */
package com.obrinor.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines under and to the right of each grid cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // About half a density-independent pixel, never below one: density 3 gives round(1.5) = 2,
        // density 1 gives 1, and density 0.75 rounds to 0 and is raised to 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
