/*
 * Turns an info window's text into one statistics event and uploads it. The single shared instance
 * takes its context from DisplayUtil2, which NaviEngine's constructor sets, so reporting depends
 * on that having happened first.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/** Records the text that a marker's info window showed as a usage-statistics event. */
public final class InfoWindowReporter {
    private static final InfoWindowReporter INSTANCE = new InfoWindowReporter();
    private static boolean enabled = true;

    private InfoWindowReporter() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static InfoWindowReporter getInstance() {
        return INSTANCE;
    }

    public void report(String markerId, String text, String extra) {
        // The context comes from DisplayUtil2 and not from the caller.
        Context context = DisplayUtil2.getContext();
        StatsEvent event = new StatsEvent(context, "infowindow", "8.0.1", markerId);
        // The extra text is appended after one space only when it is non-empty. For example, text
        // "Stop" with extra "2" gives "Stop 2", and with extra null or "" gives "Stop".
        event.setData(extra == null || extra.isEmpty() ? text : text + " " + extra);
        StatsUploader.upload(event, context);
    }
}
