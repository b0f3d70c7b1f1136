/*
 * Pans itself horizontally with an ObjectAnimator on translationX. start begins it, and the
 * animator follows window attachment: detaching cancels it and reattaching starts it again from
 * the beginning. Only one animator is kept at a time.
 */
package com.obrinor.anim.panningview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that drifts sideways (the clouds of the rain animation): start pans it a quarter of its
 * width to the left and back, again and again.
 */
public class PanningView extends ImageView {

    private static final long PANNING_DURATION = 5000;
    private ObjectAnimator animator;

    public PanningView(Context context) {
        super(context);
    }

    public PanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The old animator is cancelled so that repeated calls never leave two animators driving
        // translationX.
        if (animator != null) {
            animator.cancel();
        }
        // The distance comes from the width at call time: width 800 px gives 0 to -200 px, and
        // before layout the width is 0, so the view does not move.
        animator = ObjectAnimator.ofFloat(this, "translationX", 0, -getWidth() / 4f);
        animator.setDuration(PANNING_DURATION);
        // REVERSE with INFINITE gives 5000 ms left, then 5000 ms back, a 10000 ms cycle that runs
        // until cancelled.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After cancel, isStarted is false, so an animator cancelled on detach restarts here from
        // its start value; before the first start there is no animator and nothing runs.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
