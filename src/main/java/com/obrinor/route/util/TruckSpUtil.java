/*
 * Stores the truck's RenreVanCarInfo as Gson JSON in the private preferences file named
 * "SharedPreferences", under the literal key "CAR_INFO". saveCarInfo serialises and writes it, and
 * getCarInfo reads and parses it. clearCarInfo writes an empty string, which getCarInfo then
 * reports as null. getString and setString wrap preference access for any key.
 */
package com.obrinor.route.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.model.RenreVanCarInfo;

import com.google.gson.Gson;

/**
 * 货车行车
 */

public class TruckSpUtil {
    private static final String TAG = "TruckSpUtil";
    public static final String CAR_INFO = "car_info";

    public static void clearCarInfo(){
        setString("CAR_INFO", "");
    }

    public static void saveCarInfo(RenreVanCarInfo car) {
        Log.d(TAG, "saveCarInfo() ");
        // A null car leaves the stored value as it was.
        if (car == null)
            return;

        Gson gson = new Gson();
        String jsonStr = gson.toJson(car);
        setString("CAR_INFO", jsonStr);
    }

    public static RenreVanCarInfo getCarInfo() {
        String jsonStr = getString("CAR_INFO", null);
        // Both a missing key, which yields the null default, and the empty string from
        // clearCarInfo end here with null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        RenreVanCarInfo car = gson.fromJson(jsonStr, RenreVanCarInfo.class);
        return car;
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp;
        try {
            // If the context or preferences lookup throws, the default is returned instead of
            // failing.
            sp = RenreVanManager.getApplicationContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    public static String setString(String key, String value) {
        // apply writes asynchronously.
        RenreVanManager.getApplicationContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        // Returns the value it was given, unchanged.
        return value;
    }
}
