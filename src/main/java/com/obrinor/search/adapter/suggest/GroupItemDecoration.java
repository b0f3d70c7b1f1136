/*
 * Uses the GroupRecyclerAdapter's header and child layout to choose, for each row, the divider
 * drawn in the gap above it: the group divider above a header, the child divider above a child,
 * and none above the first row. getItemOffsets reserves that gap and onDraw paints into it, both
 * through dividerAbove, so the two always agree.
 */
package com.obrinor.search.adapter.suggest;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider above each group header but the first, and one between child rows.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private final GroupRecyclerAdapter<?, ?, ?> mAdapter;
    private Drawable mGroupDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setGroupDivider(Drawable groupDivider) {
        mGroupDivider = groupDivider;
    }

    public void setChildDivider(Drawable childDivider) {
        mChildDivider = childDivider;
    }

    private Drawable dividerAbove(int position) {
        // Position 0 has nothing above it, and NO_POSITION (-1) for a row being removed or a
        // position past the end also gives no divider.
        if (position <= 0 || position >= mAdapter.getItemCount()) {
            return null;
        }
        // A divider that was never set is null and leaves no gap.
        return mAdapter.isGroupHeader(position) ? mGroupDivider : mChildDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = dividerAbove(parent.getChildAdapterPosition(view));
        // Drawables with no intrinsic height report -1, so the height is clamped to 0.
        outRect.set(0, divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight()), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerAbove(parent.getChildAdapterPosition(child));
            if (divider != null) {
                // The divider fills the band from its height above the child's top down to that
                // top, matching the offset reserved, and spans the list inside its horizontal
                // padding.
                int bottom = child.getTop();
                divider.setBounds(parent.getPaddingLeft(), bottom - Math.max(0, divider.getIntrinsicHeight()),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                divider.draw(c);
            }
        }
    }
}
