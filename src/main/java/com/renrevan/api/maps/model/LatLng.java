/*
 * Adds only constructors, each passing straight to LatLng2, so the two-argument form also clamps
 * and wraps.
 */
package com.renrevan.api.maps.model;

/**
 * The public name of a map point; the same value as LatLng2.
 */
public class LatLng extends LatLng2 {

    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public LatLng(double latitude, double longitude, boolean isCheck) {
        super(latitude, longitude, isCheck);
    }
}
