/*
 * Converts between latitude/longitude and pixel positions on a Web Mercator plane. Both directions
 * share the same world size, so a point converted one way and back returns to the start, within
 * float rounding of the pixels.
 */
package com.renrevan.api.col.navi;

/**
 * Converts between latitude/longitude and world pixels of the Web Mercator plane at the engine's
 * pixel zoom level (256-pixel tiles at level 20).
 */
public final class ProjectionUtil {
    /**
     * 256 × 2^20 = 268,435,456 pixels across the whole world.
     */
    private static final double WORLD = 256.0 * (1 << 20);
    private static final double MAX_LAT = 85.0511287798;

    private ProjectionUtil() {
    }

    public static void latLngToPixels(double lat, double lng, ScreenPoint out) {
        // Latitude is clamped to the Mercator limit, which keeps the log finite; a pole would
        // divide by zero. For example, lat 0 and lng 0 give x = y = 134,217,728, the centre of the
        // world.
        double clamped = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        out.x = (float) ((lng + 180.0) / 360.0 * WORLD);
        // y grows southward: north of the equator the log term is positive, which makes y smaller
        // than half the world.
        out.y = (float) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }

    /** The point's x is the longitude, y the latitude. */
    public static DoublePoint pixelsToLatLng(double x, double y) {
        double lng = x / WORLD * 360.0 - 180.0;
        // The inverse of the formula above: n runs from π at the top edge down to -π at the bottom
        // edge, and atan(sinh(n)) turns it back into latitude.
        double n = Math.PI - 2 * Math.PI * y / WORLD;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return DoublePoint.create(lng, lat);
    }
}
