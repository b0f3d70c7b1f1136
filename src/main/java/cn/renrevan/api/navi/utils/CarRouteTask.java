/*
 * Converts route preferences between a pipe-separated string of 0/1 flags and booleans.
 * getRouteMethodBySelection builds a four-flag string such as "1|0|1|0", which DriveSpUtil stores,
 * and getRouteMethod parses such a string back into a list of flags.
 */
package cn.renrevan.api.navi.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class CarRouteTask {
    private static final String TAG = "CarRouteTask";

    /**
     * Returns null, not an empty list, for null or empty input. A field maps to false only if it
     * is exactly "0", so "2" or "x" count as true; "1|0|1|0" gives [true, false, true, false], and
     * trailing empty fields are dropped by split.
     */
    public static ArrayList<Boolean> getRouteMethod(String type) {
        ArrayList<Boolean> routeMethod = null;
        if (!TextUtils.isEmpty(type)) {
            routeMethod = new ArrayList<>();
            Log.d(TAG, "getRouteMethod() type= " + type);
            // The pipe is escaped because split takes a regular expression.
            String[] callTypeArr = type.split("\\|");
            Log.d(TAG, "getRouteMethod() length = " + callTypeArr.length);
            for (int i = 0; i < callTypeArr.length; i++) {
                Log.d(TAG, "i=" + i + " , str  =  " + callTypeArr[i]);
                String str = callTypeArr[i];
                routeMethod.add(!str.equals("0"));
            }
        }
        return routeMethod;
    }

    /**
     * Writes the four flags in the fixed order car, trunc, efficient, avoid-jam, so true, false,
     * false, true gives "1|0|0|1".
     */
    public static String getRouteMethodBySelection(boolean carSelected, boolean truncSelected, boolean efficientSelected, boolean avoidJamSelected) {
        StringBuilder sb = new StringBuilder();
        if (carSelected) {
            sb.append(1);
        } else {
            sb.append(0);
        }
        sb.append("|");
        if (truncSelected) {
            sb.append(1);
        } else {
            sb.append(0);
        }
        sb.append("|");
        if (efficientSelected) {
            sb.append(1);
        } else {
            sb.append(0);
        }
        sb.append("|");
        if (avoidJamSelected) {
            sb.append(1);
        } else {
            sb.append(0);
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }
}
