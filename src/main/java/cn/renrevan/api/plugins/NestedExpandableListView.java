/*
 * Expandable list whose height grows to fit all its rows, so an outer scroll container does the
 * scrolling.
 */
package cn.renrevan.api.plugins;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedExpandableListView extends ExpandableListView {
    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 高度按内容全部展开,便于嵌套在可滚动容器中
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size MeasureSpec can hold beside its two mode bits;
        // AT_MOST lets the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
