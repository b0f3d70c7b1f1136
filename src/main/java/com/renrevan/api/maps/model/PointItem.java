/*
 * Holds one point reference, fixed at construction and not copied.
 */
package com.renrevan.api.maps.model;

/**
 * A point item of a CircleOptions.
 */
public class PointItem extends RouteDispatcher {
    public final LatLng2 point;

    public PointItem(LatLng2 point) {
        this.point = point;
    }
}
