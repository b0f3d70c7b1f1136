/*
 * A horizontal strip whose children are built in code by onCreate: a clock text that stretches
 * over the free width, and a small mute icon at the end. onCreate also subscribes to the shared
 * time receiver, whose minute ticks call onUpdate to rewrite the clock. onDestroy must be called
 * to unsubscribe. processNightMode recolours both children, and layoutView matches the strip's
 * height to the system status bar.
 */
package com.renrevan.api.navi.view.statusbar;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.view.nightmode.NightModeImageView;

/**
 * The navigation page's own status bar, drawn where the system one would be: the clock (kept by
 * the minute tick) and the mute mark of the voice.
 */
public class NavigationStatusBarView extends LinearLayout implements TimeChangeBroadcastReceiver.OnTimeChangeCallBack {
    private TextView timeText;
    private VolumeItemView volumeView;

    public NavigationStatusBarView(Context context) {
        this(context, null);
    }

    public NavigationStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Must run once before the view is used, since the children only exist after it. A second call
     * would add a second clock and icon, though the receiver would ignore the repeated callback.
     */
    public void onCreate() {
        Context context = getContext();
        int pad = DisplayUtil2.dpToPx(context, 12);
        setPadding(pad, 0, pad, 0);
        timeText = new TextView(context);
        timeText.setTextSize(13);
        // Width 0 with weight 1 gives the clock all the width that the 14 dp icon and the 12 dp
        // side padding leave.
        addView(timeText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        volumeView = new VolumeItemView(context);
        int size = DisplayUtil2.dpToPx(context, 14);
        addView(volumeView, new LayoutParams(size, size));
        // Styles the new children for day and shows the icon only if muted. It then fills the
        // clock at once, rather than leaving it blank until the first tick up to a minute later.
        processNightMode(false);
        volumeView.updateMuteMode();
        onUpdate();
        TimeChangeBroadcastReceiver.getInstance().addOnTimeChangeCallBack(context, this);
    }

    public void onDestroy() {
        TimeChangeBroadcastReceiver.getInstance().removeOnTimeChangeCallBack(getContext(), this);
    }

    /** Takes the height of the system status bar. */
    public void layoutView(Context context, int statusBarHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, as before the view is attached, or with a height of 0 or less,
        // the current height is kept.
        if (params != null && statusBarHeight > 0) {
            params.height = statusBarHeight;
            setLayoutParams(params);
        }
    }

    public void processNightMode(boolean nightMode) {
        // The null checks let this run before onCreate, where it does nothing.
        if (timeText != null) {
            timeText.setTextColor(nightMode ? 0xFFE6E9EF : 0xFF333333);
        }
        if (volumeView != null) {
            volumeView.processNightMode(nightMode);
        }
    }

    public VolumeItemView getVolumeView() {
        return volumeView;
    }

    @Override
    public void onUpdate() {
        if (timeText != null) {
            // The format follows the device's 12 or 24 hour setting, so 14:05 shows as 14:05 or
            // 2:05 PM.
            timeText.setText(DateFormat.getTimeFormat(getContext()).format(new java.util.Date()));
        }
    }

    /** The mute mark: shown while the navigation voice is muted. */
    public static class VolumeItemView extends NightModeImageView {
        public VolumeItemView(Context context) {
            super(context);
            // Day and night use the same image, so the icon does not change between modes.
            setDayNightModeImageResource(2130837858, 2130837858);
        }

        public void updateMuteMode() {
            // Reads the static isMuteMode flag of SGGISRouteActivity. Nothing here watches that
            // flag, so this must be called again whenever it changes.
            setVisibility(SGGISRouteActivity.isMuteMode ? View.VISIBLE : View.GONE);
        }
    }
}
