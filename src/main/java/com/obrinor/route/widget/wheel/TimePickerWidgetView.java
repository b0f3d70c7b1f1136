/*
 * Draws three rows of adapter text and moves the current index as the finger drags. setCurrentItem
 * is the one place the index changes. It passes the index through normalize, which wraps in cyclic
 * mode and clamps otherwise. Touch and programmatic changes both redraw through it.
 */
package com.obrinor.route.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obrinor.route.adapter.NumericTimePickerAdapter;

/**
 * 时间滚轮：中间一行是当前项，上下各露出一项；上下拖动换项，循环模式下首尾相接
 */
public class TimePickerWidgetView extends View {

    private static final int VISIBLE_ITEMS = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericTimePickerAdapter mAdapter;
    private boolean mCyclic;
    private int mCurrentItem;
    private float mLastY;
    private float mTextSize;

    public TimePickerWidgetView(Context context) {
        this(context, null);
    }

    public TimePickerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 16 sp converted to pixels; setFitLandScape switches between 14 and 16.
        mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericTimePickerAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always restarts at index 0.
        mCurrentItem = 0;
        invalidate();
    }

    public NumericTimePickerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * 横屏时字小一些，三行放得下
     */
    public void setFitLandScape(boolean fit) {
        mTextSize = (fit ? 14 : 16) * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setCurrentItem(int index) {
        mCurrentItem = normalize(index);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            // Wraps negatives too: with 24 items, -1 becomes 23 and 25 becomes 1. Non-cyclic input
            // is clamped to 0..count-1, and an empty adapter gives 0.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        int h = getHeight();
        // Each row gets a third of the view height; before layout, twice the text size is used
        // instead.
        return h > 0 ? h / (float) VISIBLE_ITEMS : mTextSize * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive steps and moves to later items. Only whole steps are
                // taken from mLastY, so the remainder carries over: with 50 px rows, a 120 px
                // upward drag moves two items and keeps 20 px pending.
                int steps = (int) ((mLastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    mLastY -= steps * itemHeight();
                    setCurrentItem(mCurrentItem + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        float h = itemHeight();
        for (int i = -1; i <= 1; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                // In non-cyclic mode the neighbours can be -1 or count; rows whose getItem result
                // is null are skipped.
                index = normalize(index);
            }
            String text = mAdapter.getItem(index);
            if (text == null) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xBB, 0xBB, 0xBB));
            // Row i+1 fills the slot starting at h*(i+1); subtracting half of descent plus ascent
            // puts the text's vertical center on the slot's center.
            float y = h * (i + 1) + h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, mPaint);
        }
    }
}
