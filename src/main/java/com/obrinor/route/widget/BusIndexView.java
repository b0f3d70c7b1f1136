/*
 * Draws one dot per plan, centered in a row; setTotal and setCurrent store their value and redraw.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 公交方案序号指示：一排圆点，当前方案的点为蓝色
 */
public class BusIndexView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotal;
    private int mCurrent;

    public BusIndexView(Context context) {
        this(context, null);
    }

    public BusIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotal(int total) {
        mTotal = total;
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One plan or none draws nothing at all.
        if (mTotal <= 1) {
            return;
        }
        // Radius is a quarter of the height and centers are three radii apart. Width 100, height
        // 20 and three plans give radius 5, gap 15 and a first center at (100-30)/2 = 35, then 50
        // and 65.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - gap * (mTotal - 1)) / 2f;
        for (int i = 0; i < mTotal; i++) {
            mPaint.setColor(i == mCurrent ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
