/*
 * Fades via-point rows in and out over 200 ms with view property animation.
 */
package com.obrinor.route.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 途经点输入行的出现与删除动画。
 */
public class MidAnimationUtils {

    private static final long DURATION = 200;

    public static void visibleAnimator(View view) {
        // Alpha is reset to 0 first so the fade always starts from invisible, even for a reused
        // view.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /**
     * 淡出后把该行从父布局中移除。
     */
    public static void invisibleAnimator(final View view, final ViewGroup parent) {
        // Removal waits for the end action, so the row stays in place while it fades.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }).start();
    }
}
