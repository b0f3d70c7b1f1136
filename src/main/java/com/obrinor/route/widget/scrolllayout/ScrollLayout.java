/*
 * Moves its content by scrolling to the negative of an offset, so a larger offset pushes the panel
 * further down. moveTo is the single path for every move: it clamps, scrolls and reports position
 * and progress to the listener. scrollToStatus adds the status change and a finish callback on top
 * of that. The status starts as CLOSED without any move until one of the setTo methods or a drag
 * runs.
 */
package com.obrinor.route.widget.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 路线结果底部的上拉面板。内容向下偏移 offset 显示：OPENED 偏移 minOffset（展开），CLOSED 偏移 maxOffset
 * （只露出底部摘要），EXIT 偏移 exitOffset。上下拖动移动面板，松手停到较近的状态；进度 1 为展开、0 为收起。
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onChildScroll(int top);

        void onScrollFinished(Status currentStatus);
    }

    private int mMinOffset;
    private int mMaxOffset;
    private int mExitOffset;
    private int mScreenHeight;
    private boolean mIsSupportExit;
    private boolean mAllowHorizontalScroll;
    private Status mStatus = Status.CLOSED;
    private OnScrollChangedListener mListener;
    private float mLastY;
    private float mDownX;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int minOffset) {
        mMinOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        mMaxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        mExitOffset = exitOffset;
    }

    public void setSrceenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        mIsSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        mAllowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public Status getCurrentStatus() {
        return mStatus;
    }

    public void setToOpen() {
        scrollToStatus(Status.OPENED, mMinOffset);
    }

    public void setToClosed() {
        scrollToStatus(Status.CLOSED, mMaxOffset);
    }

    public void setToExit() {
        if (mIsSupportExit) {
            scrollToStatus(Status.EXIT, mExitOffset);
        }
    }

    private void scrollToStatus(Status status, int offset) {
        // Status is set before moving, so listeners called from moveTo already see it through
        // getCurrentStatus.
        mStatus = status;
        moveTo(offset);
        if (mListener != null) {
            mListener.onScrollFinished(status);
        }
    }

    private void moveTo(int offset) {
        // Offsets stay between minOffset and the screen height; with no screen height set there is
        // no upper bound.
        int limit = mScreenHeight > 0 ? mScreenHeight : Integer.MAX_VALUE;
        offset = Math.max(mMinOffset, Math.min(offset, limit));
        scrollTo(0, -offset);
        if (mListener != null) {
            mListener.onChildScroll(offset);
            int range = mMaxOffset - mMinOffset;
            // With min 100 and max 700, offset 400 gives (700-400)/600 = 0.5 progress; an empty or
            // inverted range reports 1.
            mListener.onScrollProgressChanged(range <= 0 ? 1f : (mMaxOffset - offset) / (float) range);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Down is never intercepted, so children still get taps; its coordinates seed both the
            // drag and the direction test.
            mLastY = ev.getY();
            mDownX = ev.getX();
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = Math.abs(ev.getY() - mLastY);
            float dx = Math.abs(ev.getX() - mDownX);
            // A drag takes over once vertical travel passes 10 px. When horizontal scrolling is
            // allowed, vertical travel must also exceed horizontal travel.
            return dy > 10 && (!mAllowHorizontalScroll || dy > dx);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new offset is the current one plus the finger's movement since the last
                // event; moveTo clamps it.
                moveTo((int) (-getScrollY() + event.getY() - mLastY));
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int offset = -getScrollY();
                // Release snaps by midpoints: with min 100 and max 700, an offset of 450 closes
                // and 350 opens. Exit wins only when it is supported, the exit offset lies below
                // max, and the offset passes the midpoint between max and exit.
                if (mIsSupportExit && offset > (mMaxOffset + mExitOffset) / 2 && mExitOffset > mMaxOffset) {
                    setToExit();
                } else if (offset > (mMinOffset + mMaxOffset) / 2) {
                    setToClosed();
                } else {
                    setToOpen();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
