/*
 * Static helpers that read and write navigation settings in one private SharedPreferences file,
 * reached through the application context from RenreVanManager. Typed getters and setters underlie
 * named accessors for 3D mode, car direction, walk direction, traffic, route preference and last
 * route type, and each accessor has its own default. Route preference is stored as the
 * pipe-separated flag string that CarRouteTask builds and parses.
 */
package cn.renrevan.api.navi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;

public class DriveSpUtil {
    private static final String TAG = "DriveSpUtil";
    /**
     * File name passed to getSharedPreferences, and every key below lives in this one file.
     */
    public static final String NAVI_SETTING_CONFIG = "SharedPreferences";

    public static boolean DEBUG = false;
    /**
     * Stored key strings differ from the constant names, so changing a value here would leave
     * previously saved settings under the old key.
     */
    public static final String NAVIMODE = "3Dperspective";
    public static final String CAR_DIRECTION = "NaviMapMode";
    public static final String TRAFFIC_MODE = "traffic";
    public static final String ROUTE_PREFER = "route_prefer_2";
    public static final String LAST_ROUTE_TYPE = "route_type";
    public static final String WALK_DIRECTION = "WALKMode";

    /**
     * Only this getter catches an exception while obtaining the preferences and falls back to
     * defaultValue, while the other getters and setters let such exceptions propagate.
     */
    public static String getString(String str, String defaultValue) {
        SharedPreferences sp;
        try {
            sp = RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
        return sp.getString(str, defaultValue);
    }

    /**
     * Uses apply, so the disk write is queued asynchronously and the value is returned at once,
     * while a read right after still sees it in memory.
     */
    public static String setString(String str, String values) {
        RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE).edit().putString(str, values).apply();
        return values;
    }

    public static int getInt(String str, int defaultValue) {
        SharedPreferences settings = RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE);
        return settings.getInt(str, defaultValue);
    }

    /**
     * Unlike the other setters this uses commit, which writes to disk synchronously on the calling
     * thread, and its boolean result is ignored.
     */
    public static int setInt(String str, int values) {
        RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE).edit().putInt(str, values).commit();
        return values;
    }

    public static boolean getBool(String str, boolean defaultvalue) {
        SharedPreferences settings = RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE);
        return settings.getBoolean(str, defaultvalue);
    }

    public static boolean setBool(String str, boolean values) {
        RenreVanManager.getApplicationContext().getSharedPreferences(NAVI_SETTING_CONFIG, Context.MODE_PRIVATE).edit().putBoolean(str, values).apply();
        return values;
    }

    /**
     * Defaults to true when the key was never saved.
     */
    public static boolean getNavi3DMode() {
        return getBool(NAVIMODE, true);
    }

    public static void setNavi3DMode(boolean booleanValue) {
        setBool(NAVIMODE, booleanValue);
    }

    public static boolean getCarDirection() {
        return getBool(CAR_DIRECTION, true);
    }

    public static void setCarDirection(boolean booleanValue) {
        setBool(CAR_DIRECTION, booleanValue);
    }

    /**
     * Defaults to 2 when nothing is stored, and it is the only int-valued direction setting.
     */
    public static int getWalkDirection() {
        return getInt(WALK_DIRECTION, 2);
    }

    public static void setWalkDirection(int value) {
        setInt(WALK_DIRECTION, value);
    }

    public static boolean getTrafficMode() {
        return getBool(TRAFFIC_MODE, false);
    }

    public static void setTrafficMode(boolean booleanValue) {
        setBool(TRAFFIC_MODE, booleanValue);
    }

    /**
     * Encodes the four selections through CarRouteTask, so car only gives "1|0|0|0", and stores
     * that string under ROUTE_PREFER.
     */
    public static void setRoutePrefer(boolean carSelected, boolean truncSelected, boolean efficientSelected, boolean avoidJamSelected) {
        setString(ROUTE_PREFER, CarRouteTask.getRouteMethodBySelection(carSelected, truncSelected
                , efficientSelected, avoidJamSelected));
    }

    /**
     * The default "1|0|0|0" has only the first (car) flag on, which getRouteMethod turns into
     * [true, false, false, false].
     */
    public static String getRoutePrefer() {
        return getString(ROUTE_PREFER, "1|0|0|0");
    }

    /**
     * Returns 0 if no type was saved, and the value is logged on every read.
     */
    public static int getLastRouteType() {
        int type = getInt(LAST_ROUTE_TYPE, 0);
        Log.d(TAG, "getLastRouteType() type =" + type);
        return type;
    }
    public static void saveLastRouteType(int type) {
        Log.d(TAG, "saveLastRouteType() type =" + type);
        setInt(LAST_ROUTE_TYPE, type);
    }
}
