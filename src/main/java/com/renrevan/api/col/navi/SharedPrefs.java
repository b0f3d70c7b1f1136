/*
 * A thin static wrapper over one private SharedPreferences file, looked up through the given
 * context on every call. Reads return the supplied default, or null or 0, when a key is absent.
 * Writes go through apply, so they return before the disk write finishes. The tip history is
 * stored as JSON text under a single key.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.SharedPreferences;

/** The navigation SDK's own settings file. */
public final class SharedPrefs {
    private static final String NAME = "sggis_navi_settings";

    private SharedPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The route search page's recent picks, null when none are kept. */
    public static TipHistory loadTipHistory(Context context) {
        return TipHistory.fromJson(getString(context, "tip_history"));
    }

    /** A null history removes the kept one. */
    public static void saveTipHistory(Context context, TipHistory history) {
        // Putting a null string removes the key, so a later loadTipHistory finds no text and
        // returns null.
        putString(context, "tip_history", history == null ? null : history.toJson());
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an unset key.
        return prefs(context).getLong(key, 0L);
    }
}
