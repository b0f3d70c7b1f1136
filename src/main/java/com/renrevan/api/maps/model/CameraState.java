/*
 * Adds nothing to CameraPosition; it only gives the same four values a separate type.
 */
package com.renrevan.api.maps.model;

/**
 * The camera as the map reports it while it moves.
 */
public class CameraState extends CameraPosition {

    public CameraState(LatLng2 target, float zoom, float tilt, float bearing) {
        super(target, zoom, tilt, bearing);
    }
}
