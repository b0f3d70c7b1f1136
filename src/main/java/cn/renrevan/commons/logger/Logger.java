/*
 * Writes SDK debug messages to logcat under one tag; a null message prints as "null".
 */
package cn.renrevan.commons.logger;

import android.util.Log;

/**
 * Debug log of the SDK's log module.
 */
public class Logger {
    private static final String TAG = "SGLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
