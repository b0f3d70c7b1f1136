/*
 * Draws a horizontal colour scale for signal strength. Five bands run from red to green across the
 * lower half of the view, with gray number labels across the top half. The height is forced to
 * twice mDis whatever the layout asks. onDraw splits the padded width into tenths to place both
 * the bands and the labels.
 */
package com.obrinor.expandation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class GpsSNR extends View {

    private Paint mPaint;
    private float mDis;
    private float mText;

    public GpsSNR(Context context) {
        this(context, null);
    }

    public GpsSNR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsSNR(Context context, AttributeSet attrs, int defAttrsStyle) {
        super(context, attrs, defAttrsStyle);
        init();
    }


    private void init() {

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // mDis is 15dp converted to pixels; it is both the bands' top edge and half the view
        // height.
        mDis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        mText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, while height is fixed at 2 × mDis, so bands drawn from
        // mDis to 2 × mDis fill exactly the lower half.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (2 * mDis), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Band edges use integer division on the padded width. For wid 500 the bands run 0–50,
        // 50–100, 100–150, 150–200 and 200–500, so green covers the last 60%.
        int wid = getWidth() - getPaddingStart() - getPaddingEnd();
        mPaint.setColor(Color.RED);
        canvas.drawRect(getPaddingStart(), mDis, wid / 10, 2 * mDis, mPaint);
        mPaint.setColor(Color.rgb(255, 128, 0));
        canvas.drawRect(wid / 10, mDis, wid / 5, 2 * mDis, mPaint);
        mPaint.setColor(Color.rgb(255, 255, 0));
        canvas.drawRect(wid / 5, mDis, wid / 10 * 3, 2 * mDis, mPaint);
        mPaint.setColor(Color.rgb(217, 255, 0));
        canvas.drawRect(wid / 10 * 3, mDis, wid / 5 * 2, 2 * mDis, mPaint);
        mPaint.setColor(Color.GREEN);
        canvas.drawRect(wid / 5 * 2, mDis, wid, 2 * mDis, mPaint);
        mPaint.setColor(Color.GRAY);
        // Text size 25 is in raw pixels, unlike mDis, which scales with screen density.
        mPaint.setTextSize(25);
        // Labels have their baseline one ascent below the top padding, so the glyphs sit just under it.
        canvas.drawText("10", getPaddingStart(), getPaddingTop() - mPaint.ascent(), mPaint);
        canvas.drawText("20", getPaddingStart() + wid / 10, getPaddingTop() - mPaint.ascent(), mPaint);
        canvas.drawText("30", getPaddingStart() + wid / 5, getPaddingTop() - mPaint.ascent(), mPaint);
        canvas.drawText("40", getPaddingStart() + wid / 10 * 3, getPaddingTop() - mPaint.ascent(), mPaint);
        // The last label sits near the right end: wid 500 gives 500 / 100 * 98 = 490.
        canvas.drawText("100", wid / 100 * 98, getPaddingTop() - mPaint.ascent(), mPaint);
    }
}
