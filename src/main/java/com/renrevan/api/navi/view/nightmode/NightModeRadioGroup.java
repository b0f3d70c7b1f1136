/*
 * A RadioGroup that delegates night-mode switching to a ViewNightModeProcessor and forwards
 * processNightMode flags to it.
 */
package com.renrevan.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.renrevan.api.col.navi.ViewNightModeProcessor;

public class NightModeRadioGroup extends RadioGroup implements NightMode {

    private ViewNightModeProcessor<NightModeRadioGroup> attrProcessor;

    public NightModeRadioGroup(Context context) {
        super(context);
        this.init(context, null);
    }

    public NightModeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     * Only the context and context-plus-attributes constructors exist here, so the processor
     * always gets default style 0. attrs is null for the one-argument form.
     */
    private void init(Context context, AttributeSet attrs) {
        this.attrProcessor = new ViewNightModeProcessor<NightModeRadioGroup>(context, attrs, 0, this);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.attrProcessor.setNightMode(nightMode);
    }
}
