/*
 * Two text helpers for the detail sheet that work only on their arguments and keep no state.
 */
package com.obrinor.search.utils;

import android.text.TextUtils;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * Texts of the POI detail sheet.
 */
public class PoiDetailUtils {

    /**
     * The label before the distance: from the user when the reference point is the device
     * location, otherwise from the point the search was made around.
     */
    public static String getText(LatLonPoint target, LatLonPoint currentLocation) {
        // Exact coordinate equality decides the label, and a null point on either side also gives
        // "距您".
        if (target == null || currentLocation == null
                || (target.getLatitude() == currentLocation.getLatitude()
                && target.getLongitude() == currentLocation.getLongitude())) {
            return "距您";
        }
        return "距中心点";
    }

    /**
     * The most specific level of a type description such as "餐饮服务;中餐厅;火锅店".
     */
    public static String getType(String typeDes) {
        if (TextUtils.isEmpty(typeDes)) {
            return "";
        }
        // Text with no ';' comes back whole, and split drops trailing empty parts, so "a;b;" gives
        // "b".
        String[] levels = typeDes.split(";");
        return levels[levels.length - 1];
    }
}
