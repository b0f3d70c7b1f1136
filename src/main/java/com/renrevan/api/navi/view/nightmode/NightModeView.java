/*
 * A plain View that delegates night-mode switching to a ViewNightModeProcessor made from its
 * context, attributes and default style. processNightMode forwards each flag to it.
 */
package com.renrevan.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrevan.api.col.navi.ViewNightModeProcessor;

public class NightModeView extends View implements NightMode {

    private ViewNightModeProcessor<NightModeView> attrProcessor;

    public NightModeView(Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public NightModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public NightModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor ends here, so the processor is created once and after super has finished.
     * Missing attributes arrive as null and a missing style as 0.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.attrProcessor = new ViewNightModeProcessor<NightModeView>(context, attrs, defStyleAttr, this);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.attrProcessor.setNightMode(nightMode);
    }
}
