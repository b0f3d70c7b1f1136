/*
 * A grid that reports its full content height instead of scrolling itself, so it can sit inside a
 * scrolling parent.
 */
package com.obrinor.renrevan.feekback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PictureGridView extends GridView {

    public PictureGridView(Context context) {
        super(context);
    }

    public PictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so the largest size that fits is
        // MAX_VALUE shifted right by two. AT_MOST with that bound lets GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
