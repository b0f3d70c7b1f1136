/*
 * Immutable description of one camera change. kind says which of the other fields
 * GeometryUtil.applyUpdate reads; the fields that kind does not use stay zero or null.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLngBounds2;

/** A change of the navigation map's camera, made by CameraUpdates and applied by the map. */
public class CameraUpdate2 {

    public enum Kind { ZOOM_IN, ZOOM_OUT, ZOOM_TO, TILT, BEARING, POSITION, BOUNDS }

    public final Kind kind;
    /** Zoom, tilt or bearing of ZOOM_TO, TILT and BEARING. */
    public final float value;
    public final CameraPosition position;
    public final LatLngBounds2 bounds;
    /** Padding in pixels around BOUNDS: left, top, right, bottom. */
    public final int[] padding;

    /**
     * Package-private, so code outside the package builds updates through CameraUpdates, which
     * fills only the fields its kind uses. When padding is set it has four entries.
     */
    CameraUpdate2(Kind kind, float value, CameraPosition position, LatLngBounds2 bounds, int[] padding) {
        this.kind = kind;
        this.value = value;
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
