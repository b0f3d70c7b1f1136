/*
 * A TextView whose day and night text colours are kept in a TextViewNightModeProcessor built from
 * its construction arguments. processNightMode forwards the flag, and setDayNightModeTextColor
 * replaces both colours at once.
 */
package com.renrevan.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.col.navi.TextViewNightModeProcessor;

public class NightModeTextView extends TextView implements NightMode {
    private TextViewNightModeProcessor<NightModeTextView> attrProcessor;

    public NightModeTextView(Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public NightModeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.attrProcessor = new TextViewNightModeProcessor<NightModeTextView>(context, attrs, defStyleAttr, this);
    }

    /**
     * Takes colour resource IDs, not colour values, and resolves them through ResourceHelper's
     * Resources before calling apply. An invalid ID makes getColor throw; if only the night ID is
     * bad, the day colour has already been stored.
     */
    public void setDayNightModeTextColor(int dayColorResId, int nightColorResId) {
        this.attrProcessor.setDayColor(ResourceHelper.getResources(this.getContext()).getColor(dayColorResId));
        this.attrProcessor.setNightColor(ResourceHelper.getResources(this.getContext()).getColor(nightColorResId));
        this.attrProcessor.apply();
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.attrProcessor.setNightMode(nightMode);
    }
}
