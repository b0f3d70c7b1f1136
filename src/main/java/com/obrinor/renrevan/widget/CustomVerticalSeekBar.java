/*
 * A vertical list of labelled sections that splits its height evenly between them, draws each
 * label in its slot and colours the selected one. A released touch is mapped to the slot under it
 * and passed to selectSection, which stores it through setProgress and reports it to the callback.
 * setProgress on its own only redraws. mSections and mProgress together decide what onDraw paints.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直的分段时间轴：每段一个标签，自上而下排列；选中一段后回调其下标
 */
public class CustomVerticalSeekBar extends View {

    public interface OnCustomSeekBarCallback {
        void ChangeStyleBySeekBarSection(int position);
    }

    private final List<String> mSections = new ArrayList<>();
    private int mProgress;
    private OnCustomSeekBarCallback mCallback;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomVerticalSeekBar(Context context) {
        this(context, null);
    }

    public CustomVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is in raw pixels and is not scaled for screen density.
        mPaint.setTextSize(28);
    }

    public void InitSectionData(List<String> sections) {
        mSections.clear();
        if (sections != null) {
            // The list is copied, so later changes to the caller's list do not affect it. A null
            // argument gives no sections.
            mSections.addAll(sections);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values fall back to 0. With no sections, only 0 is accepted.
        if (progress < 0 || progress >= Math.max(mSections.size(), 1)) {
            progress = 0;
        }
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setOnCustomSeekBarCallback(OnCustomSeekBarCallback callback) {
        mCallback = callback;
    }

    /**
     * 选中第 position 段并回调
     */
    public void selectSection(int position) {
        setProgress(position);
        if (mCallback != null) {
            // mProgress is reported rather than position, so a rejected value is reported as 0.
            mCallback.ChangeStyleBySeekBarSection(mProgress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mSections.isEmpty() && getHeight() > 0) {
            // Example: height 400, 4 sections and y 250 give 250*4/400 = 2, the third slot. The
            // clamp puts touches above or below the view on the first or last slot.
            int position = (int) (event.getY() * mSections.size() / getHeight());
            selectSection(Math.max(0, Math.min(mSections.size() - 1, position)));
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSections.isEmpty()) {
            return;
        }
        float step = getHeight() / (float) mSections.size();
        for (int i = 0; i < mSections.size(); i++) {
            mPaint.setColor(i == mProgress ? Color.rgb(15, 127, 246) : Color.DKGRAY);
            // Each baseline sits in the middle of its slot, with x fixed at 8 pixels.
            canvas.drawText(mSections.get(i), 8, step * i + step / 2, mPaint);
        }
    }
}
