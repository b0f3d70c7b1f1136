/*
 * Static factories for CameraUpdate2: each fixes the kind and puts its argument into value,
 * position or bounds, leaving the other fields zero or null. Nothing is clamped here;
 * GeometryUtil.applyUpdate limits zoom and tilt and normalises bearing when the update is applied.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLngBounds2;

/** Makes the camera changes of the navigation map. */
public final class CameraUpdates {

    private CameraUpdates() {
    }

    public static CameraUpdate2 zoomIn() {
        return new CameraUpdate2(CameraUpdate2.Kind.ZOOM_IN, 0, null, null, null);
    }

    public static CameraUpdate2 zoomOut() {
        return new CameraUpdate2(CameraUpdate2.Kind.ZOOM_OUT, 0, null, null, null);
    }

    public static CameraUpdate2 zoomTo(float zoom) {
        return new CameraUpdate2(CameraUpdate2.Kind.ZOOM_TO, zoom, null, null, null);
    }

    public static CameraUpdate2 changeTilt(float tilt) {
        return new CameraUpdate2(CameraUpdate2.Kind.TILT, tilt, null, null, null);
    }

    public static CameraUpdate2 changeBearing(float bearing) {
        return new CameraUpdate2(CameraUpdate2.Kind.BEARING, bearing, null, null, null);
    }

    /**
     * Same update as changeBearing: an absolute bearing, not a turn by the given amount.
     */
    public static CameraUpdate2 rotateTo(float bearing) {
        return changeBearing(bearing);
    }

    public static CameraUpdate2 newCameraPosition(CameraPosition position) {
        return new CameraUpdate2(CameraUpdate2.Kind.POSITION, 0, position, null, null);
    }

    /**
     * Puts the same padding on all four sides, e.g. 40 becomes {40, 40, 40, 40}.
     */
    public static CameraUpdate2 newLatLngBounds(LatLngBounds2 bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate2 newLatLngBoundsRect(LatLngBounds2 bounds, int left, int top, int right, int bottom) {
        // The padding order is left, top, right, bottom, which fitBounds reads by index.
        return new CameraUpdate2(CameraUpdate2.Kind.BOUNDS, 0, null, bounds, new int[]{left, top, right, bottom});
    }
}
