/*
 * Adds no state or behaviour; it only passes latitude and longitude on to the offline search point
 * it extends.
 */
package com.renrevan.api.navi.model.search;

/**
 * A latitude/longitude point of the navigation SDK's search; the same value as the offline search's
 * LatLonPoint.
 */
public class LatLonPoint extends com.renrevan.api.offline.search.core.LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
