/*
 * Builds the south-west and north-east corners of a box centred on a point, adding the same
 * deviation to latitude and longitude, so the box is square in degrees.
 */
package com.obrinor.search.utils;

import cn.renrevan.api.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera bounds around a single point.
 */
public class LocationUtils {
    /**
     * Half the width of the map's visible region in degrees of longitude; the result screen
     * updates it so that a single POI is framed at the current zoom.
     */
    public static double LOC_DEVIATION = 0.01;

    /**
     * The two corners of a square deviation degrees on each side of the point, for bounds that a
     * camera can fit.
     */
    public static List<LatLng> getBoundsList(LatLng latLng, double deviation) {
        List<LatLng> list = new ArrayList<>();
        // Example: point (30, 120) with deviation 0.01 gives corners (29.99, 119.99) and (30.01,
        // 120.01).
        list.add(new LatLng(latLng.getLatitude() - deviation, latLng.getLongitude() - deviation));
        list.add(new LatLng(latLng.getLatitude() + deviation, latLng.getLongitude() + deviation));
        return list;
    }
}
