/*
 * Writes the text of each non-null event to the debug log under the NaviStats tag; nothing is sent
 * anywhere.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.util.Log;

/** Hands usage-statistics records on; there is no statistics service here, so they are logged. */
public final class StatsUploader {

    private StatsUploader() {
    }

    public static void upload(StatsEvent event, Context context) {
        if (event != null) {
            Log.d("NaviStats", event.toString());
        }
    }
}
