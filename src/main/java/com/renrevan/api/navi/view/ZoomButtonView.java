/*
 * Wraps two zoom ImageButtons in a LinearLayout that is filled in through ResourceHelper when it
 * is constructed. It exposes both buttons through getters and swaps their backgrounds when
 * processNightMode gets a day or night flag. All three constructors run the same setup after
 * super.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.obrinor.renrevan.R;
import com.renrevan.api.col.navi.ResourceHelper;

public class ZoomButtonView extends LinearLayout {

    private ImageButton zoomOutBtn;
    private ImageButton zoomInBtn;

    public ZoomButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ZoomButtonView(Context context) {
        super(context);
        this.init();
    }

    /**
     * Any Throwable from the helper call or the casts is printed and swallowed, so construction
     * still succeeds. In that case a button field can stay null, its getter returns null, and
     * processNightMode would then throw a NullPointerException.
     */
    private void init() {
        try {
            ResourceHelper.applyNightModeAttributes(this.getContext(), R.array.things_names, this);
            // findViewById returns null when no child carries the given fixed ID, which leaves
            // that field null.
            this.zoomOutBtn = (ImageButton) this.findViewById(2147479615);
            this.zoomInBtn = (ImageButton) this.findViewById(2147479614);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ImageButton getZoomOutBtn() {
        return this.zoomOutBtn;
    }

    public ImageButton getZoomInBtn() {
        return this.zoomInBtn;
    }

    /**
     * Picks one of two fixed drawable IDs for each button from the flag and loads it through
     * ResourceHelper's Resources. The method matches NightMode's signature, but this class does
     * not declare that interface.
     */
    public void processNightMode(boolean nightMode) {
        this.zoomOutBtn.setBackground(ResourceHelper.getResources(this.getContext()).getDrawable((nightMode ? 2130838272 : 2130838268)));
        this.zoomInBtn.setBackground(ResourceHelper.getResources(this.getContext()).getDrawable((nightMode ? 2130838264 : 2130838260)));
    }
}
