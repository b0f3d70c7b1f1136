/*
 * A lazily created singleton whose only work is writing the two switch values to the SDK settings
 * file.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/**
 * The native-crash catcher's switches as the cloud configuration sets them (whether it runs, and
 * whether it filters to the SDK's own libraries). There is no native library here to watch; the
 * switches are kept in the SDK settings for the next start.
 */
public final class SoCatchManager {
    private static SoCatchManager instance;

    private SoCatchManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SoCatchManager getInstance(AuthConfig config) {
        if (instance == null) {
            instance = new SoCatchManager();
        }
        return instance;
    }

    /**
     * Each switch is written through its own apply call.
     */
    public void configure(Context context, boolean enabled, boolean filter) {
        SharedPrefs.putBoolean(context, "so_catch_able", enabled);
        SharedPrefs.putBoolean(context, "so_catch_filter", filter);
    }
}
