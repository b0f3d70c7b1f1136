/*
 * Extends the superclass's night-mode handling for image views. apply lets the superclass act
 * first, then puts the night or day drawable on the view according to the inherited nightMode
 * flag.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Day and night images of an image view; the image at creation is the day one. */
public class ImageViewNightModeProcessor<T extends ImageView> extends ViewNightModeProcessor<T> {
    private Drawable dayDrawable;
    private Drawable nightDrawable;

    public ImageViewNightModeProcessor(Context context, AttributeSet attrs, int defStyleAttr, T view) {
        super(context, attrs, defStyleAttr, view);
        // The drawable the view holds at construction becomes the day image; setDayDrawable
        // replaces it later.
        this.dayDrawable = view.getDrawable();
    }

    public void setDayDrawable(Drawable drawable) {
        this.dayDrawable = drawable;
    }

    public void setNightDrawable(Drawable drawable) {
        this.nightDrawable = drawable;
    }

    @Override
    public void apply() {
        super.apply();
        // Night mode without a night drawable falls back to the day one. A null choice leaves the
        // view's current image in place.
        Drawable d = nightMode && nightDrawable != null ? nightDrawable : dayDrawable;
        if (d != null) {
            view.setImageDrawable(d);
        }
    }
}
