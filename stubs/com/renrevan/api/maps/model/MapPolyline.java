/*
 * Stand-in for the polyline the navigation map renderer reports in click events (not available here):
 * a Polyline.
 */
package com.renrevan.api.maps.model;

public class MapPolyline extends Polyline {

    public MapPolyline(String id, PolylineOptions options) {
        super(id, options);
    }
}
