/*
 * Spherical formulas on longitude/latitude in degrees, converted to radians before any
 * trigonometry. Lengths pass through TurfConversion, so a null unit means kilometres and an
 * unknown unit throws. bbox gathers its points through TurfMeta.coordAll, so it covers every
 * vertex of a ring or part, holes included.
 */
package cn.renrevan.commons.turf;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurements on the sphere: distance, bearing, destination and bounding boxes.
 * Lengths are in kilometres unless a unit is named ("meters"/"metres", "kilometers", "miles"...).
 */
public final class TurfMeasurement {

    private TurfMeasurement() {
    }

    /** The initial bearing from one point to another, in degrees from -180 to 180 (0 is north). */
    public static double bearing(Point from, Point to) {
        double lon1 = Math.toRadians(from.longitude());
        double lon2 = Math.toRadians(to.longitude());
        double lat1 = Math.toRadians(from.latitude());
        double lat2 = Math.toRadians(to.latitude());
        // a and b are the east and north parts of the initial direction, so atan2(a, b) measures
        // clockwise from north. Example: from (0,0) to (1,0), a = sin 1° and b = 0, giving 90,
        // which is east.
        double a = Math.sin(lon2 - lon1) * Math.cos(lat2);
        double b = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1);
        return Math.toDegrees(Math.atan2(a, b));
    }

    /** The point a distance away from a point along a bearing (degrees), on a great circle. */
    public static Point destination(Point point, double distance, double bearing, String units) {
        double lon1 = Math.toRadians(point.longitude());
        double lat1 = Math.toRadians(point.latitude());
        double bearingRad = Math.toRadians(bearing);
        double radians = TurfConversion.lengthToRadians(distance, units);
        // The new latitude comes from the angular distance and the bearing. Bearing 0 moves
        // straight north, so the latitude grows by the full arc.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(radians)
                + Math.cos(lat1) * Math.sin(radians) * Math.cos(bearingRad));
        // The atan2 offset keeps the sign of the bearing's east component, so bearings between 0
        // and 180 add to the longitude.
        double lon2 = lon1 + Math.atan2(Math.sin(bearingRad) * Math.sin(radians) * Math.cos(lat1),
                Math.cos(radians) - Math.sin(lat1) * Math.sin(lat2));
        return Point.fromLngLat(Math.toDegrees(lon2), Math.toDegrees(lat2));
    }

    /** The great-circle distance in kilometres. */
    public static double distance(Point from, Point to) {
        return distance(from, to, "kilometers");
    }

    /** The great-circle distance (haversine) in the given unit. */
    public static double distance(Point from, Point to, String units) {
        double dLat = Math.toRadians(to.latitude() - from.latitude());
        double dLon = Math.toRadians(to.longitude() - from.longitude());
        double lat1 = Math.toRadians(from.latitude());
        double lat2 = Math.toRadians(to.latitude());
        // a is the haversine of the central angle, and 2·atan2(√a, √(1−a)) recovers the angle.
        // Example: (0,0) to (1,0) gives π/180 rad, which is about 111.195 km.
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.pow(Math.sin(dLon / 2), 2) * Math.cos(lat1) * Math.cos(lat2);
        return TurfConversion.radiansToLength(2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)), units);
    }

    /** The bounding box of a geometry as [west, south, east, north]. */
    public static double[] bbox(Geometry geometry) {
        // Starting at +∞/−∞ lets the first point set every side. A geometry with no points, or of
        // a type coordAll does not handle, comes back as [+∞, +∞, −∞, −∞].
        double[] box = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY};
        for (Point p : TurfMeta.coordAll(geometry)) {
            box[0] = Math.min(box[0], p.longitude());
            box[1] = Math.min(box[1], p.latitude());
            box[2] = Math.max(box[2], p.longitude());
            box[3] = Math.max(box[3], p.latitude());
        }
        return box;
    }

    /** The south-west and north-east corners of a geometry's bounding box. */
    public static List<Point> bboxList(Geometry geometry) {
        // The infinite box of an empty geometry passes unchanged into the two corner points.
        double[] box = bbox(geometry);
        List<Point> corners = new ArrayList<>();
        corners.add(Point.fromLngLat(box[0], box[1]));
        corners.add(Point.fromLngLat(box[2], box[3]));
        return corners;
    }
}
