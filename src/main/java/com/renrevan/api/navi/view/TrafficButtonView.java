/*
 * An image button that shows whether live traffic is on. A flag is kept in step with the icon and
 * the selected state. The background follows day or night unless custom bitmaps have replaced it.
 * Both constructors call init, so a new button starts open on the day background.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obrinor.renrevan.R;
import com.renrevan.api.navi.view.nightmode.NightMode;

/**
 * 实时路况按钮：图标表示路况是否打开；点击由导航界面处理。
 */
public class TrafficButtonView extends ImageView implements NightMode {

    private boolean trafficOpen = true;
    /**
     * Set once reDrawBackground succeeds. From then on processNightMode leaves the background
     * alone.
     */
    private boolean customBackground;

    public TrafficButtonView(Context context) {
        super(context);
        init();
    }

    public TrafficButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setIsTrafficOpen(trafficOpen);
        processNightMode(false);
    }

    public void setIsTrafficOpen(boolean open) {
        trafficOpen = open;
        setImageResource(open ? R.drawable.route_result_traffic_on : R.drawable.route_result_traffic_off);
        // The selected state mirrors the flag as well as the icon.
        setSelected(open);
    }

    public boolean isTrafficOpen() {
        return trafficOpen;
    }

    @Override
    public void processNightMode(boolean nightMode) {
        if (!customBackground) {
            setBackgroundColor(nightMode ? Color.rgb(0x33, 0x3A, 0x45) : Color.WHITE);
        }
    }

    /** 用自定义的常态和按下图片作背景；两者缺一则保持原样。 */
    public void reDrawBackground(Bitmap normal, Bitmap pressed) {
        if (normal != null && pressed != null) {
            customBackground = true;
            // After this the day and night colours no longer apply, because customBackground stays
            // true.
            setBackground(OverviewButtonView.pressedStates(getResources(), normal, pressed));
        }
    }
}
