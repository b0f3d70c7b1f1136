/*
 * A text button whose label, selected state and colours come from two flags, checked and night
 * mode. Both setters end in applyColors, so the look always reflects the latest pair. Once a
 * custom background is given, it takes precedence over the colour fill from then on.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.renrevan.api.navi.view.nightmode.NightMode;

/**
 * 全览按钮：未选中时显示“全览”，全览中（选中）显示“退出全览”；点击由导航界面处理。
 */
public class OverviewButtonView extends TextView implements NightMode {

    private boolean checked;
    private boolean nightMode;
    /**
     * Once true it is never reset, so night mode stops changing the background.
     */
    private boolean customBackground;

    public OverviewButtonView(Context context) {
        super(context);
        init();
    }

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        // Sets the initial label and colours through the same path that later changes use.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "退出全览" : "全览");
        setSelected(checked);
        applyColors();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        applyColors();
    }

    private void applyColors() {
        // Checked wins over night mode for the text colour; the night or day choice applies only
        // when the button is not checked.
        setTextColor(checked ? Color.rgb(0x1E, 0x88, 0xE5) : nightMode ? Color.WHITE : Color.DKGRAY);
        if (!customBackground) {
            setBackgroundColor(nightMode ? Color.rgb(0x33, 0x3A, 0x45) : Color.WHITE);
        }
    }

    /** 用自定义的常态和按下图片作背景；两者缺一则保持原样。 */
    public void reDrawBackground(Bitmap normal, Bitmap pressed) {
        if (normal != null && pressed != null) {
            customBackground = true;
            setBackground(pressedStates(getResources(), normal, pressed));
        }
    }

    static StateListDrawable pressedStates(Resources res, Bitmap normal, Bitmap pressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(res, pressed));
        // A StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so this entry must stay last or the pressed image never shows.
        states.addState(new int[0], new BitmapDrawable(res, normal));
        return states;
    }
}
