/*
 * Shifts every child down by the current location with translationY, so the sheet moves by
 * translation and is never laid out again. A drag is taken from the child once it passes touch
 * slop, followed move by move, clamped between the top and bottom stops, and animated to the
 * nearest stop on release; startUpScroll and startDownScroll animate the same way. The position
 * listener hears every step, while the settle listener hears only the stop reached at the end of a
 * finished animation.
 */
package com.obrinor.search.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A sheet over the map that the user drags between three stops: top (just under the title bar),
 * middle and bottom (only the bottom view height showing). The location is the distance of the
 * sheet's top edge from the top of this layout; it starts at the bottom stop.
 */
public class StickyNavLayout extends FrameLayout {
    private int topActionViewHeight;
    private int bottomViewHeight;
    /**
     * -1 means unset, which makes the middle stop half the layout height.
     */
    private int middleScale = -1;
    /**
     * -1 until the first onSizeChanged places the sheet at the bottom stop.
     */
    private int location = -1;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;
    private OnStickyViewScorllLocationListener scorllLocationListener;
    private OnStickyViewLocationListener locationListener;

    /** Told once the sheet has settled at a stop. */
    public interface OnStickyViewScorllLocationListener {
        void onStickyViewScorllLocation(int location);
    }

    /** Told of every position while the sheet moves. */
    public interface OnStickyViewLocationListener {
        void onStickyViewLocation(int location);
    }

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTopActionViewHeight(int height) {
        topActionViewHeight = height;
    }

    public void setBottomViewHeight(int height) {
        // Checked before the height changes, because the bottom stop depends on it. A sheet
        // resting at the bottom follows to the new bottom; one anywhere else stays put.
        boolean atBottom = location == getContentViewBottomSize();
        bottomViewHeight = height;
        if (atBottom) {
            moveTo(getContentViewBottomSize());
        }
    }

    public int getBottomViewHeight() {
        return bottomViewHeight;
    }

    /** The middle stop, as a distance from the top of this layout. */
    public void setMiddleScale(int middleScale) {
        this.middleScale = middleScale;
    }

    public int getContentViewTopSize() {
        return topActionViewHeight;
    }

    public int getContentViewMiddleSize() {
        int middle = middleScale >= 0 ? middleScale : getHeight() / 2;
        // Clamped between the top and bottom stops: height 1600, top 120 and bottomViewHeight 300
        // give stops 120, 800 and 1300, and a middleScale of 1500 would be cut to 1300.
        return Math.max(getContentViewTopSize(), Math.min(middle, getContentViewBottomSize()));
    }

    public int getContentViewBottomSize() {
        // Never above the top stop, even when bottomViewHeight exceeds the layout height.
        return Math.max(topActionViewHeight, getHeight() - bottomViewHeight);
    }

    public int getLocation() {
        return location;
    }

    /** True while the sheet is pulled up from its bottom stop. */
    public boolean isStickyHelperEnable() {
        return location >= 0 && location != getContentViewBottomSize();
    }

    /** Moves the sheet one stop up. */
    public void startUpScroll() {
        // Below the middle stop the sheet goes to the middle; at or above it, the sheet goes to
        // the top. With stops 120, 800 and 1300, a sheet at 1300 goes to 800 and one at 800 goes
        // to 120.
        settle(location > getContentViewMiddleSize() ? getContentViewMiddleSize() : getContentViewTopSize());
    }

    /** Moves the sheet back to its bottom stop. */
    public void startDownScroll() {
        settle(getContentViewBottomSize());
    }

    public void setOnStickyViewScorllLocationListener(OnStickyViewScorllLocationListener listener) {
        scorllLocationListener = listener;
    }

    public void setOnStickyViewLocationListener(OnStickyViewLocationListener listener) {
        locationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change places the sheet at the bottom. A later shrink that leaves it
        // below the new bottom stop pulls it up to that stop; otherwise the location is kept.
        moveTo(location < 0 || location > getContentViewBottomSize() ? getContentViewBottomSize() : location);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Asks whether the first child can still scroll in the direction the finger moves;
                // a downward finger checks scrolling toward the child's start.
                boolean canScrollList = getChildCount() > 0 && getChildAt(0).canScrollVertically(dy > 0 ? -1 : 1);
                boolean atTop = location <= getContentViewTopSize();
                // Takes the gesture past touch slop, except when the sheet is at the top and the
                // finger goes up or the child can still scroll, so that the content scrolls
                // instead.
                if (Math.abs(dy) > touchSlop && !(atTop && (dy < 0 || canScrollList))) {
                    dragging = true;
                    // Reset here so the sheet moves from the point of interception and does not
                    // jump by the slop.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Touches above the sheet's top edge are declined, so they reach whatever lies
                // behind this layout.
                return event.getY() >= location;
            case MotionEvent.ACTION_MOVE:
                int target = Math.round(location + event.getY() - lastY);
                lastY = event.getY();
                // Adds the finger's movement to the location and clamps the result to the top and
                // bottom stops.
                moveTo(Math.max(getContentViewTopSize(), Math.min(target, getContentViewBottomSize())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel always ends in an animated settle, never at an in-between
                // position.
                dragging = false;
                settle(nearestStop());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestStop() {
        int best = getContentViewBottomSize();
        // Ties favour the earlier candidate, because each stop replaces the best only when
        // strictly closer. The order is bottom first, then top, then middle: at 460 with stops
        // 120, 800 and 1300, top and middle are both 340 away, and top wins.
        for (int stop : new int[]{getContentViewTopSize(), getContentViewMiddleSize()}) {
            if (Math.abs(stop - location) < Math.abs(best - location)) {
                best = stop;
            }
        }
        return best;
    }

    private void settle(final int stop) {
        // A running settle is cancelled so two animations do not fight; a cancelled one never
        // reaches fraction 1 and so never reports its stop.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from 0 while location is still -1.
        animator = ValueAnimator.ofInt(Math.max(location, 0), stop);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
                // The settle listener fires on the last frame with the target stop.
                if (animation.getAnimatedFraction() >= 1f && scorllLocationListener != null) {
                    scorllLocationListener.onStickyViewScorllLocation(stop);
                }
            }
        });
        animator.start();
    }

    private void moveTo(int newLocation) {
        location = newLocation;
        for (int i = 0; i < getChildCount(); i++) {
            // All children share one offset, so they move together as the sheet.
            getChildAt(i).setTranslationY(newLocation);
        }
        if (locationListener != null) {
            locationListener.onStickyViewLocation(newLocation);
        }
    }
}
