/*
 * setNightMode stores the mode and applies it at once; subclasses extend apply and read the shared
 * view and nightMode fields.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switches a view between its day and night look. The base switches the background: the view's
 * background at creation is the day one; a night background, when set, replaces it at night.
 */
public class ViewNightModeProcessor<T extends View> {
    protected final T view;
    protected boolean nightMode;
    /**
     * Captured once in the constructor, so a background set on the view directly is overwritten at
     * the next apply whenever a night background is set.
     */
    private final Drawable dayBackground;
    private Drawable nightBackground;

    public ViewNightModeProcessor(Context context, AttributeSet attrs, int defStyleAttr, T view) {
        this.view = view;
        this.dayBackground = view.getBackground();
    }

    public void setNightBackground(Drawable drawable) {
        this.nightBackground = drawable;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        apply();
    }

    /** Shows the look of the current mode. */
    public void apply() {
        // Without a night background, the view's background is never touched in either mode.
        if (nightBackground != null) {
            view.setBackground(nightMode ? nightBackground : dayBackground);
        }
    }
}
