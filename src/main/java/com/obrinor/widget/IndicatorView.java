/*
 * Draws six equal colored segments in the bottom third of the view and a gray circle above them
 * that marks the stored AQI. setIndicatorValue clamps the value, tells the listener its level text
 * and color, and invalidates the view so onDraw places the circle within that level's segment. The
 * three level arrays are read by the same index and must keep one length.
 */
package com.obrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 空气质量指数条：六段分级颜色，指针标出当前值；值改变时回调数值、等级文字与等级颜色
 */
public class IndicatorView extends View {

    /**
     * 各等级的上限（含）
     */
    private static final int[] LEVEL_MAX = {50, 100, 150, 200, 300, 500};
    private static final String[] LEVEL_TEXT = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final int[] LEVEL_COLOR = {
            Color.rgb(0x00, 0xE4, 0x00), Color.rgb(0xFF, 0xC8, 0x00), Color.rgb(0xFF, 0x7E, 0x00),
            Color.rgb(0xFF, 0x00, 0x00), Color.rgb(0x99, 0x00, 0x4C), Color.rgb(0x7E, 0x00, 0x23)};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue;
    private OnIndicatorValueChangeListener mListener;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorValueChangeListener(OnIndicatorValueChangeListener listener) {
        mListener = listener;
    }

    public void setIndicatorValue(int value) {
        // Clamps to the last bound: 600 stores 500 and -5 stores 0, though the listener still
        // receives the value as passed.
        mValue = Math.max(0, Math.min(value, LEVEL_MAX[LEVEL_MAX.length - 1]));
        int level = levelOf(mValue);
        if (mListener != null) {
            mListener.onChange(value, LEVEL_TEXT[level], LEVEL_COLOR[level]);
        }
        invalidate();
    }

    private static int levelOf(int value) {
        for (int i = 0; i < LEVEL_MAX.length; i++) {
            if (value <= LEVEL_MAX[i]) {
                return i;
            }
        }
        // Reached only by values above 500, which setIndicatorValue never stores.
        return LEVEL_MAX.length - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float barHeight = getHeight() / 3f;
        float top = getHeight() - barHeight;
        float segment = width / LEVEL_MAX.length;
        for (int i = 0; i < LEVEL_MAX.length; i++) {
            mPaint.setColor(LEVEL_COLOR[i]);
            float left = getPaddingLeft() + i * segment;
            mRect.set(left, top, left + segment, getHeight());
            canvas.drawRect(mRect, mPaint);
        }
        int level = levelOf(mValue);
        int lower = level == 0 ? 0 : LEVEL_MAX[level - 1];
        // Position inside the level: 120 is level 2 (above 100, up to 150), so (120-100)/50 = 0.4
        // and the circle sits 2.4 segments from the left padding.
        float inLevel = (mValue - lower) / (float) (LEVEL_MAX[level] - lower);
        float x = getPaddingLeft() + (level + inLevel) * segment;
        mPaint.setColor(Color.DKGRAY);
        // Centered in the upper part: with a height of 90, the bar is 30 high, top is 60, and the
        // circle sits at y 30 with radius 30.
        canvas.drawCircle(x, top / 2f, Math.min(top / 2f, barHeight), mPaint);
    }

    public interface OnIndicatorValueChangeListener {
        void onChange(int value, String levelText, int color);
    }
}
