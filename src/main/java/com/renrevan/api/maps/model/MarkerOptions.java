/*
 * Overrides the three chainable setters only to narrow their return type, so chains keep
 * MarkerOptions; behaviour is that of MapMarkerOptions. Methods not overridden, such as title and
 * zIndex, still return MapMarkerOptions.
 */
package com.renrevan.api.maps.model;

/**
 * Options of a marker added with the map's addMarker.
 */
public class MarkerOptions extends MapMarkerOptions {

    @Override
    public MarkerOptions position(LatLng2 position) {
        super.position(position);
        return this;
    }

    @Override
    public MarkerOptions anchor(float u, float v) {
        super.anchor(u, v);
        return this;
    }

    @Override
    public MarkerOptions icon(TileBitmap icon) {
        super.icon(icon);
        return this;
    }
}
