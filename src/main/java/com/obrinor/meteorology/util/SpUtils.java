/*
 * Static wrappers over one private SharedPreferences file named "meteorology", looked up through
 * RenreVanManager's application context on every call. When nothing is stored, the getters return
 * defaults: an empty ad code and false for the introduction flag. Writes use apply, so they return
 * at once and reach disk later.
 */
package com.obrinor.meteorology.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.renrevan.api.RenreVanManager;

/**
 * Settings of the photovoltaic screen: the region picked last, the group expanded last, and whether
 * the user has seen the introduction.
 */
public class SpUtils {

    private static final String NAME = "meteorology";
    private static final String LAST_CLICK_AD_CODE = "last_click_ad_code";
    private static final String LAST_CLICK_EXPAND = "last_click_expand";
    private static final String KNOW_PV = "know_pv";

    private static SharedPreferences sp() {
        return RenreVanManager.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getLastClickAdCode() {
        return sp().getString(LAST_CLICK_AD_CODE, "");
    }

    public static void setLastClickAdCode(String adCode) {
        sp().edit().putString(LAST_CLICK_AD_CODE, adCode).apply();
    }

    /**
     * The group position is stored as text, not as an int, so whoever reads it must parse it.
     */
    public static void setLastClickExpand(String groupPosition) {
        sp().edit().putString(LAST_CLICK_EXPAND, groupPosition).apply();
    }

    public static boolean isKnowPv() {
        return sp().getBoolean(KNOW_PV, false);
    }

    public static void setKnowPv(boolean know) {
        sp().edit().putBoolean(KNOW_PV, know).apply();
    }
}
