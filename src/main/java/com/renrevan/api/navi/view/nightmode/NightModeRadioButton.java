/*
 * A RadioButton whose night-mode styling is handled by a TextViewNightModeProcessor built from its
 * construction arguments. processNightMode only hands the flag to that processor.
 */
package com.renrevan.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.renrevan.api.col.navi.TextViewNightModeProcessor;

public class NightModeRadioButton extends RadioButton implements NightMode {

    private TextViewNightModeProcessor<NightModeRadioButton> attrProcessor;

    public NightModeRadioButton(Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public NightModeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public NightModeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    /**
     * Each constructor reaches this after super, creating one processor per instance. The
     * one-argument constructor passes null attributes, and both shorter constructors pass default
     * style 0.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.attrProcessor = new TextViewNightModeProcessor<NightModeRadioButton>(context, attrs, defStyleAttr, this);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.attrProcessor.setNightMode(nightMode);
    }
}
