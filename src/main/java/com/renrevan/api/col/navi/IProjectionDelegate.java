/*
 * Declares the two conversions a projection offers: from a map point to a screen Point, and from a
 * pixel span around a centre to a zoom level.
 */
package com.renrevan.api.col.navi;

import android.graphics.Point;

import com.renrevan.api.maps.model.LatLng2;

/** Converts between the map's coordinates and screen pixels. */
public interface IProjectionDelegate {
    Point toScreenPoint(LatLng2 latLng);

    /** Zoom level at which a span of size pixels around center fits the view. */
    float getZoomScale(LatLng2 center, int size);
}
