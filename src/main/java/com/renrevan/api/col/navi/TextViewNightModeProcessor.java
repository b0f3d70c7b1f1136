/*
 * Adds text colour switching to the base's background switching: apply sets the day colour, or the
 * night colour when night mode is on and one has been set.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Day and night text colours of a text view; the colour at creation is the day one. */
public class TextViewNightModeProcessor<T extends TextView> extends ViewNightModeProcessor<T> {
    private int dayColor;
    /**
     * Boxed, so null means no night colour; night mode then keeps the day colour.
     */
    private Integer nightColor;

    public TextViewNightModeProcessor(Context context, AttributeSet attrs, int defStyleAttr, T view) {
        super(context, attrs, defStyleAttr, view);
        this.dayColor = view.getCurrentTextColor();
    }

    public void setDayColor(int color) {
        this.dayColor = color;
    }

    public void setNightColor(int color) {
        this.nightColor = color;
    }

    @Override
    public void apply() {
        // The base class's background switch runs first.
        super.apply();
        view.setTextColor(nightMode && nightColor != null ? nightColor : dayColor);
    }
}
