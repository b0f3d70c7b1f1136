/*
 * A ListView whose measured height is cut to hold at most setFixItemCount rows, so the rest
 * scroll. onMeasure lets ListView measure first, then replaces only the height using the first
 * row's height, which assumes every row is as tall as row 0.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 最多显示固定条数的 ListView：高度按 fixItemCount 条计算，超出部分滚动
 */
public class FixItemListView extends ListView {

    private int mFixItemCount = 0;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixItemCount(int count) {
        mFixItemCount = count;
        // Forces onMeasure to run again with the new count.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        // A count of 0 or below, or an empty adapter, keeps ListView's own height.
        if (mFixItemCount <= 0 || adapter == null || adapter.getCount() == 0) {
            return;
        }
        View item = adapter.getView(0, null, this);
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int count = Math.min(mFixItemCount, adapter.getCount());
        // Example: row height 100, count 3 of 5 items, divider 2 and no padding give 300 + 4 =
        // 304. With only 2 items the height is 202.
        int height = item.getMeasuredHeight() * count + getDividerHeight() * (count - 1)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
