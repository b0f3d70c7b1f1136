/*
 * Covers two settings the SDK exposes. The broadcast mode set through SGGISNaviParams is stored
 * where the navigation pages read it through FeatureFlags, with mode 3 handled as a mute that
 * leaves the stored mode alone; the status bar GPS item inflates its icon and text and sets the
 * text from a signal level.
 */
package com.renrevan.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renrevan.api.col.navi.FeatureFlags;
import com.renrevan.api.col.navi.GpsSignalLevel;
import com.renrevan.api.navi.view.statusbar.StatusBarGpsItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviSettingsAndStatusBarTest {

    /** The voice mode set through the SDK's params is what the navigation pages read. */
    @Test
    public void broadcastModeFromParamsReachesThePages() {
        Context context = RuntimeEnvironment.getApplication();
        SGGISNaviParams params = new SGGISNaviParams();
        params.setBroadcastMode(context, 1);
        // The read default 2 differs from the expected 1, so only a stored value passes.
        assertEquals(1, FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2));
        assertFalse(FeatureFlags.getBoolean(context, "SCALE_MUTA_CHANGE", false));
        // Mode 3 mutes and keeps the stored broadcast mode.
        params.setBroadcastMode(context, 3);
        // The mute flag's read default is false, so only a written true passes here.
        assertTrue(FeatureFlags.getBoolean(context, "SCALE_MUTA_CHANGE", false));
        assertEquals(1, FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2));
    }

    /** The status bar item inflates its numbered layout and shows the GPS level. */
    @Test
    public void gpsItemShowsSignalLevel() {
        StatusBarGpsItemView item = new StatusBarGpsItemView(RuntimeEnvironment.getApplication());
        // One icon and one text, inflated once.
        assertEquals(2, item.getChildCount());
        // The lookup uses the layout's numeric id, so it must match the inflated layout.
        TextView text = item.findViewById(2147479656);
        item.updateGpsStatus(GpsSignalLevel.fromLevel(0));
        // Level 0 shows the weak-signal text, while a strong level clears the text to an empty
        // string.
        assertEquals("卫星信号弱", text.getText().toString());
        item.updateGpsStatus(GpsSignalLevel.fromLevel(GpsSignalLevel.STRONG.getValue()));
        assertEquals("", text.getText().toString());
    }
}
