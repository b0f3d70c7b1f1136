/*
 * Approximates a circle by calling TurfMeasurement.destination from the centre at equal bearing
 * steps, then closes the ring by adding the first point again. The result is a polygon with that
 * single ring.
 */
package cn.renrevan.commons.turf;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A circle around a point as a polygon.
 */
public final class TurfTransformation {

    private static final int DEFAULT_STEPS = 64;

    private TurfTransformation() {
    }

    /** A closed ring of 64 points, the radius away from the centre (radius in the given unit). */
    public static Polygon circle(Point center, double radius, String units) {
        return circle(center, radius, DEFAULT_STEPS, units);
    }

    public static Polygon circle(Point center, double radius, int steps, String units) {
        List<Point> ring = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            // Bearings decrease from 0. With 64 steps they are 0, −5.625, −11.25 and so on,
            // running from north towards west, so the ring goes counter-clockwise.
            ring.add(TurfMeasurement.destination(center, radius, i * -360.0 / steps, units));
        }
        // The closing point makes steps + 1 points in all. steps must be at least 1: with 0, the
        // list is empty and get(0) throws.
        ring.add(ring.get(0));
        return Polygon.fromLngLats(Collections.singletonList(ring));
    }
}
