/*
 * Wraps the app's default SharedPreferences in typed static getters and setters, one pair per
 * stored setting. init must run before any other call, because every read and write goes through
 * getPreferences, which looks up the preferences from the Context kept in sContext. Each public
 * method calls the private getBoolean, saveBoolean, getString or saveString with a fixed key and
 * its own default. A setting that was never written therefore reads back as that default.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

/**
 * ClassName: SPUtil<br/>
 * Description:SharedPreference工具类<br/>
 */
public class SPUtil {
    public static final String KEY_RECOG_SWITCH = "key_recog_switch";
    public static final String KEY_SKIN_CHANGE = "key_skin_change";
    public static final String KEY_OPEN_POWER_GRID = "key_open_power_grid";
    public static final String KEY_ONLINE_POWER_GRID = "key_online_power_grid";

    public static final String KEY_AGREE_BEFORE_USE = "key_agree_before_use";


    private static final String KEY_MESSAGE_NOTE_LASTEST_NUM = "key_message_note_lastest_num";
    /**
     * Holds the context set by init; it stays null until init runs, so preferences cannot be
     * resolved before then.
     */
    private static Context sContext;

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means an Activity handed
        // to init is not held by this static field.
        sContext = context.getApplicationContext();
    }

    private static String getString(String key, @Nullable String defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getString(key, defValue);
    }

    private static void saveString(String key, @Nullable String obj) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get sees the new value without waiting for the write.
        getPreferences().edit().putString(key, obj).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getBoolean(key, defValue);
    }

    private static void saveBoolean(String key, boolean obj) {
        getPreferences().edit().putBoolean(key, obj).apply();
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    public static Boolean isOpenRecog() {
        // Defaults to true when the key was never saved, as the skin flag does; the power-grid and
        // agree flags default to false.
        return getBoolean(KEY_RECOG_SWITCH, true);
    }

    public static void setIsOpenRecog(boolean cityID) {
        saveBoolean(KEY_RECOG_SWITCH, cityID);
    }


    public static Boolean isSkinChange() {
        return getBoolean(KEY_SKIN_CHANGE, true);
    }

    public static void setSkinChange(boolean cityID) {
        saveBoolean(KEY_SKIN_CHANGE, cityID);
    }


    public static Boolean isOpenPowerGrid() {
        return getBoolean(KEY_OPEN_POWER_GRID, false);
    }

    public static void setOpenPowerGrid(boolean open) {
        saveBoolean(KEY_OPEN_POWER_GRID, open);
    }

    public static Boolean isOnlinePowerGrid() {
        return getBoolean(KEY_ONLINE_POWER_GRID, false);
    }

    public static void setOnlinePowerGrid(boolean open) {
        saveBoolean(KEY_ONLINE_POWER_GRID, open);
    }


    public static String getMsgNoteLastNum() {
        return getString(KEY_MESSAGE_NOTE_LASTEST_NUM, "");
    }

    public static void saveMsgNoteLastNum(String num) {
        saveString(KEY_MESSAGE_NOTE_LASTEST_NUM, num);
    }

    public static boolean getAgreeUse() {
        return getBoolean(KEY_AGREE_BEFORE_USE, false);
    }

    public static void saveAgreeUse(boolean agree) {
        saveBoolean(KEY_AGREE_BEFORE_USE, agree);
    }

}
