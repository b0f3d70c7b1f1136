/*
 * Inverts the spherical Web Mercator projection using the equatorial radius in metres.
 */
package com.renrevan.api.col.navi;

/**
 * The map engine's coordinate state: converts the engine's geo coordinates (Web Mercator metres,
 * as MapMarkerOptions keeps them) back to longitude and latitude.
 */
public class StateHolder {
    private static final double EARTH_RADIUS = 6378137.0;

    /** Writes the longitude to out.x and the latitude to out.y, in degrees. */
    public void geoToLatLng(double geoX, double geoY, DoublePoint out) {
        // Longitude is geoX divided by the radius, in radians, converted to degrees; geoX 0 gives
        // 0°.
        out.x = Math.toDegrees(geoX / EARTH_RADIUS);
        // Latitude is 2·atan(e^(geoY/R)) − π/2, converted to degrees; geoY 0 gives 0°.
        out.y = Math.toDegrees(2 * Math.atan(Math.exp(geoY / EARTH_RADIUS)) - Math.PI / 2);
    }
}
