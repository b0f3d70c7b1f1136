/*
 * Tests whether a point lies in a polygon or multipolygon by ray casting, treating raw longitude
 * and latitude as plane coordinates. inPolygon takes the first ring as the outer boundary and
 * every later ring as a hole. It calls inRing with onEdge true for the outer ring and false for
 * holes, so a point on a hole's border still counts as inside.
 */
package cn.renrevan.commons.turf;

import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import java.util.List;

/**
 * Whether a point lies inside a polygon (outside its holes); a point on the edge counts as inside.
 */
public final class TurfJoins {

    private TurfJoins() {
    }

    public static boolean inside(Point point, Polygon polygon) {
        return inPolygon(point, polygon.coordinates());
    }

    public static boolean inside(Point point, MultiPolygon multiPolygon) {
        // Returns true at the first member polygon that contains the point. An empty multipolygon
        // gives false.
        for (List<List<Point>> polygon : multiPolygon.coordinates()) {
            if (inPolygon(point, polygon)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inPolygon(Point point, List<List<Point>> rings) {
        if (rings.isEmpty() || !inRing(point, rings.get(0), true)) {
            return false;
        }
        for (int i = 1; i < rings.size(); i++) {
            if (inRing(point, rings.get(i), false)) {
                return false;
            }
        }
        return true;
    }

    /** Ray casting; a point on the ring's edge answers {@code onEdge}. */
    private static boolean inRing(Point pt, List<Point> ring, boolean onEdge) {
        double x = pt.longitude();
        double y = pt.latitude();
        boolean inside = false;
        // j trails i by one vertex and starts at the last one, so the segment from the last vertex
        // back to the first is tested too. An empty ring runs no steps and gives false.
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).longitude();
            double yi = ring.get(i).latitude();
            double xj = ring.get(j).longitude();
            double yj = ring.get(j).latitude();
            // Collinearity is tested as an exact zero cross product, so only points lying exactly
            // on the line qualify. The min/max checks then limit the match to the segment's span.
            boolean onSegment = (y - yi) * (xj - xi) == (x - xi) * (yj - yi)
                    && Math.min(xi, xj) <= x && x <= Math.max(xi, xj)
                    && Math.min(yi, yj) <= y && y <= Math.max(yi, yj);
            if (onSegment) {
                return onEdge;
            }
            // Counts crossings of a ray going east from the point. The first clause is false when
            // yi == yj, so horizontal edges never reach the division. Example: square
            // (0,0)-(10,10) and point (5,5): only the edge at x=10 crosses, since 5 < 10, giving
            // one toggle, so the point is inside.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
