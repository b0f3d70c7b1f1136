/*
 * A static holder of one terminal id, kept both in memory and in a private preferences file named
 * sg_track. init opens the file and loads the saved id. setTerminalId persists the id only after
 * init has run; before that it changes just the in-memory value, which a later init replaces with
 * the saved one.
 */
package cn.renrevan.api.services.track;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the terminal id shared by the track and geofence clients, in the app's preferences so it
 * outlives the process.
 */
public class TrackUtil {

    private static SharedPreferences preferences;
    private static String terminalId;

    public static void init(Context context) {
        // The application context is used so the static field never keeps an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("sg_track", Context.MODE_PRIVATE);
        terminalId = preferences.getString("terminal_id", null);
    }

    public static String getTerminalId() {
        return terminalId;
    }

    public static void setTerminalId(String id) {
        terminalId = id;
        if (preferences != null) {
            // apply writes asynchronously, but the in-memory field is already updated, so
            // getTerminalId returns the new id at once.
            preferences.edit().putString("terminal_id", id).apply();
        }
    }
}
