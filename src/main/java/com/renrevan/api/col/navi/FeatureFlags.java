/*
 * Thin wrapper over SharedPrefs: each save method writes one fixed key, and the generic getters
 * read any key back with a default. Car and motorcycle route preferences live under separate keys,
 * the motorcycle ones ending in _MOTO, so writing one vehicle's tabs leaves the other's untouched.
 * getErrorDescription maps route calculation error codes to Chinese messages.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/**
 * The navigation settings the user changes on the route and navigation pages (route preferences,
 * voice, map style, scale, car direction) and the texts of route error codes.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return SharedPrefs.getBoolean(context, key, def);
    }

    public static boolean isEnabled(Context context, String key) {
        // Same as getBoolean with false as the default, so a key that was never written reads as
        // off.
        return SharedPrefs.getBoolean(context, key, false);
    }

    public static int getInt(Context context, String key, int def) {
        return SharedPrefs.getInt(context, key, def);
    }

    public static void saveTab1(Context context, boolean on) {
        // Four independent booleans, one per strategy tab; nothing here keeps them mutually
        // exclusive.
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB1", on);
    }

    public static void saveTab2(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB2", on);
    }

    public static void saveTab3(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB3", on);
    }

    public static void saveTab4(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB4", on);
    }

    public static void saveMotoTab1(Context context, boolean on) {
        // Motorcycle counterparts of saveTab1 to saveTab4, stored under the same key names with a
        // _MOTO suffix.
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", on);
    }

    public static void saveMotoTab2(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", on);
    }

    public static void saveMotoTab3(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", on);
    }

    public static void saveMotoTab4(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", on);
    }

    public static void saveAutoScale(Context context, boolean on) {
        SharedPrefs.putBoolean(context, "SCALE_AUTO_CHANGE", on);
    }

    public static void saveDirectionMode(Context context, int mode) {
        SharedPrefs.putInt(context, "CAR_DIRECTION_MODE", mode);
    }

    public static void saveMapStyle(Context context, int style) {
        // Stored under DAY_NIGHT_MODE, the key a reader must pass to getInt.
        SharedPrefs.putInt(context, "DAY_NIGHT_MODE", style);
    }

    public static void saveBroadcastMode(Context context, int mode) {
        SharedPrefs.putInt(context, "SCALE_BROADCAST_CHANGE", mode);
    }

    public static void setMuteBroadcast(Context context, boolean mute) {
        SharedPrefs.putBoolean(context, "SCALE_MUTA_CHANGE", mute);
    }

    public static void saveListenDuringCall(Context context, boolean listen) {
        SharedPrefs.putBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", listen);
    }

    public static void saveMusicVolumeMode(Context context, int mode) {
        SharedPrefs.putInt(context, "MUSIC_VOLUME_MODE", mode);
    }

    public static String getErrorDescription(int errorCode) {
        switch (errorCode) {
            case 3: return "起点错误";
            case 6: return "终点错误";
            case 10: return "起点终点距离过近";
            case 11: return "起点终点距离过长";
            case 19: return "未知错误";
            // Codes not listed give a generic text with the number, e.g. 42 gives 算路失败(42).
            default: return "算路失败(" + errorCode + ")";
        }
    }
}
