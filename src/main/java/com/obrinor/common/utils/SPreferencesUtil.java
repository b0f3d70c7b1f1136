/*
 * Stores app settings and small lists in the default SharedPreferences, reached through static
 * helpers. init must run before any other call, because every read and write goes through
 * getPreferences, which uses the context saved by init. Typed getters and setters for a few fixed
 * keys hand off to generic per-type helpers that read with a default or write with apply. Lists
 * are turned into a JSON string with Gson, capped at fifty items, and rebuilt one element at a
 * time on read; clearSp wipes every key.
 */
package com.obrinor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SPreferencesUtil {

    private static final String IS_FIRST_BEI_DOU_CHA_FEN = "isFirstBeiDouChaFen";
    private static final String BEI_DOU_CHA_FEN_TYPE = "beiDouChaFenType";
    private static final String BEI_DOU_CHA_FEN_PROVINCE = "beiDouChaFenProvince";
    private static final String BEI_DOU_CHA_FEN_CONFIG = "beiDouChaFenConfig";

    /**
     * Null until init runs; getPreferences passes it on without a check.
     */
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context so that the static field does not hold on to a passed
        // Activity.
        sContext = context.getApplicationContext();
    }

    public static boolean isFirstBeiDouChaFen() {
        // Reads as true until a value has been saved.
        return getBoolean(IS_FIRST_BEI_DOU_CHA_FEN, true);
    }

    public static void setIsFirstBeiDouChaFen(boolean isFirstBeiDouChaFen) {
        saveBoolean(IS_FIRST_BEI_DOU_CHA_FEN, isFirstBeiDouChaFen);
    }

    public static int getBeiDouChaFenType() {
        return getInt(BEI_DOU_CHA_FEN_TYPE, 0);
    }

    public static void setBeiDouChaFenType(int beiDouType) {
        saveInt(BEI_DOU_CHA_FEN_TYPE, beiDouType);
    }

    public static String getBeiDouChaFenProvince() {
        return getString(BEI_DOU_CHA_FEN_PROVINCE, "");
    }

    public static void setBeiDouChaFenProvince(String province) {
        saveString(BEI_DOU_CHA_FEN_PROVINCE, province);
    }

    public static String getBeiDouChaFenConfig() {
        return getString(BEI_DOU_CHA_FEN_CONFIG, "");
    }

    public static void setBeiDouChaFenConfig(String config) {
        saveString(BEI_DOU_CHA_FEN_CONFIG, config);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean data) {
        // apply queues the disk write and returns without waiting for it.
        getPreferences().edit().putBoolean(key, data).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void saveInt(String key, int data) {
        getPreferences().edit().putInt(key, data).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void saveLong(String key, long data) {
        getPreferences().edit().putLong(key, data).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void saveString(String key, String data) {
        getPreferences().edit().putString(key, data).apply();
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    /**
     * A null list leaves any stored value untouched; a list of 70 items stores only indices 0 to
     * 49.
     */
    public static <T> void saveList(String key, List<T> list) {
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        String data;
        if (list.size() > 50) {
            data = gson.toJson(list.subList(0, 50));
            getPreferences().edit().putString(key, data).apply();
        } else {
            data = gson.toJson(list);
            getPreferences().edit().putString(key, data).apply();
        }
    }

    public static <T> ArrayList<T> getList(String key, Class<T> cls) {
        ArrayList<T> arrayList = new ArrayList<>();
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return arrayList;
        }
        Gson gson = new Gson();
        // The stored text must be a JSON array, as saveList writes it; each element is converted
        // to cls on its own so the item type survives generic erasure.
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement je : jsonArray
        ) {
            arrayList.add(gson.fromJson(je, cls));
        }
        return arrayList;
    }

    /**
     * commit writes synchronously, unlike the apply used by the save methods, so the clear is on
     * disk when this returns.
     */
    public static void clearSp() {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }
}
