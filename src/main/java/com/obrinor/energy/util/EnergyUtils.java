/*
 * Builds an AddressItem from a map feature, taking its id, name, voltage-level text and position.
 * getDydjText compares the feature's "dydj" property with each MapCode code and returns the
 * matching name, and featureToAddressItem uses that name as both the formatted address and the
 * address. The coordinates come from the feature's point, or from the first point when the
 * geometry is a LineString.
 */
package com.obrinor.energy.util;

import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.utils.MapCode;
import com.google.gson.JsonObject;

class EnergyUtils {
//     获取电压等级
    public static String getDydjText(Feature feature) {
        // Any exception, such as the one from a missing "dydj" property, is printed and ends in
        // null, the same result as no match.
        try {
            for (int i = 0; i < MapCode.values().length; i++) {
                // Codes are compared as text, so a code of 10 matches only the property string
                // "10" and not "10.0".
                if (feature.properties().get("dydj").getAsString().equals(MapCode.values()[i].getCode() + "")) {
                    return MapCode.values()[i].getName();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
//    变压器、电缆addressItem
    public static AddressItem featureToAddressItem(Feature marker) {
        AddressItem addressItem = new AddressItem();
        // A null feature gives an empty item rather than null.
        if (marker == null)
            return addressItem;
//        获取电子地图sgMap的POIID
        JsonObject properties = marker.properties();
        if (properties.get("oid") != null)
            addressItem.setId(properties.get("oid").getAsString());
//        名称：某某变
        addressItem.setFeatureName(properties.get("sbmc").getAsString());

        // The voltage-level name is used as the address text; it is null if no level matches.
        String formatAddress = EnergyUtils.getDydjText(marker);
        addressItem.setFormatAddress(formatAddress);
        addressItem.setAddress(formatAddress);

        // A cable is a line: its first point stands for it.
        Point point = marker.geometry() instanceof LineString
                ? ((LineString) marker.geometry()).coordinates().get(0) : (Point) marker.geometry();
        addressItem.setLongitude(point.longitude());
        addressItem.setLatitude(point.latitude());
        return addressItem;
    }
}
