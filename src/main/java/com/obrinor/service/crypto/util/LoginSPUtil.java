/*
 * Keeps the login session in one private SharedPreferences file under fixed keys. Each getter
 * reads one key with a default: false for flags and an empty string for text. Each saver writes
 * one key with apply, which queues the disk write, while a later read in the same process already
 * sees the new value. init must run before any other method, because every method goes through the
 * static sp field, which stays null until then. clear wipes the whole file, including the SM4 flag
 * and the map areas.
 */
package com.obrinor.service.crypto.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of the account session (ISC login): session id, user, ISC profile and permitted map areas,
 * kept in the app's SharedPreferences after {@link #init(Context)}.
 */
public class LoginSPUtil {

    private static final String FILE = "login_sp";
    private static final String IS_LOGIN = "is_login";
    private static final String XSID = "xsid";
    private static final String USER_NAME = "user_name";
    private static final String ISC_USER_ID = "isc_user_id";
    private static final String ISC_REAL_NAME = "isc_real_name";
    private static final String ISC_USER_NAME = "isc_user_name";
    private static final String ISC_ORG = "isc_org";
    private static final String ISC_STATE = "isc_state";
    private static final String MAP_AREAS = "map_areas";
    private static final String NEED_SM4 = "need_sm4";

    /**
     * Set once by init and shared by every static method; any call made before init fails on it.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Takes the application context, so the static field does not keep alive an Activity that
        // was passed in.
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Ends the session: every stored login value is removed. */
    public static void clear() {
        sp.edit().clear().apply();
    }

    public static boolean isLogin() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    public static void saveIsLogin(boolean isLogin) {
        sp.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    /** Whether the account requests are sent SM4-encrypted (off unless stored). */
    public static boolean needSM4() {
        return sp.getBoolean(NEED_SM4, false);
    }

    public static String getSpXsid() {
        // Returns "" rather than null when no session id has been saved, so an emptiness check is
        // enough.
        return sp.getString(XSID, "");
    }

    public static void saveSpXsid(String xsid) {
        sp.edit().putString(XSID, xsid).apply();
    }

    public static String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public static void saveUserName(String userName) {
        sp.edit().putString(USER_NAME, userName).apply();
    }

    public static String getIscUserId() {
        return sp.getString(ISC_USER_ID, "");
    }

    public static void saveIscUserId(String iscUserId) {
        sp.edit().putString(ISC_USER_ID, iscUserId).apply();
    }

    public static String getIscRealName() {
        return sp.getString(ISC_REAL_NAME, "");
    }

    public static void saveIscRealName(String iscRealName) {
        sp.edit().putString(ISC_REAL_NAME, iscRealName).apply();
    }

    public static String getIscUserName() {
        return sp.getString(ISC_USER_NAME, "");
    }

    public static void saveIscUserName(String iscUserName) {
        sp.edit().putString(ISC_USER_NAME, iscUserName).apply();
    }

    public static String getIscOrg() {
        return sp.getString(ISC_ORG, "");
    }

    public static void saveIscOrg(String iscOrg) {
        sp.edit().putString(ISC_ORG, iscOrg).apply();
    }

    public static void saveIscState(int iscState) {
        sp.edit().putInt(ISC_STATE, iscState).apply();
    }

    /** Permitted map areas, adcodes joined with commas ("" when none). */
    public static String getMapAreas() {
        return sp.getString(MAP_AREAS, "");
    }

    /**
     * Stored exactly as given, with no splitting or checking; for example, the areas 110000 and
     * 120000 are kept as the single string "110000,120000".
     */
    public static void saveMapAreas(String mapAreas) {
        sp.edit().putString(MAP_AREAS, mapAreas).apply();
    }
}
