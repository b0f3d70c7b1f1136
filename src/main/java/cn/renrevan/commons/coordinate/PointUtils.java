/*
 * Computes the great-circle distance between two geojson points with the haversine formula and
 * returns it in metres.
 */
package cn.renrevan.commons.coordinate;

import cn.renrevan.commons.geojson.Point;

public class PointUtils {

    /**
     * Radius in kilometres, so s below is in kilometres.
     */
    private static double EARTH_RADIUS = 6378.137;

    public static double calculateLineDistance(
            Point point1,
            Point point2
    ) {
        final double lat1 = rad(point1.latitude());
        final double lat2 = rad(point2.latitude());
        final double a = lat1 - lat2;
        final double b = rad(point1.longitude()) - rad(point2.longitude());
        final double sin_a = Math.sin(a / 2.0);
        final double sin_b = Math.sin(b / 2.0);
        final double cos_lat1 = Math.cos(lat1);
        final double cos_lat2 = Math.cos(lat2);
        final double sqrt = Math.sqrt(Math.pow(sin_a, 2.0) + (cos_lat1 * cos_lat2 * Math.pow(sin_b, 2.0)));
        final double asin = Math.asin(sqrt);
        final double multiply = asin * 2.0;
        final double s = multiply * EARTH_RADIUS;
        // Rounds to four decimal places of a kilometre, then converts to metres: s = 1.23456789
        // gives 12346 / 10000 * 1000 = 1234.6.
        final double round = s * 10000.0;
        final double rounded = Math.round(round);
        return (rounded / 10000.0) * 1000.0;
    }

    /**
     * Degrees to radians; it is applied to longitudes too.
     */
    private static double rad(double latitude) {

        return latitude * Math.PI / 180.0;
    }

}
