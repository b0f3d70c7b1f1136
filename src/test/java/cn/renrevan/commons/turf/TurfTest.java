/*
 * Checks the turf measurement and transformation helpers used by map features. It covers
 * destination points and distances, bearing sign and range, circle rings and bounding corners.
 * Distances come back in kilometres when no unit is given, so a 1000-metre offset measures as 1.0.
 */
package cn.renrevan.commons.turf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TurfTest {

    /**
     * fromLatLng takes latitude first, unlike fromLngLat elsewhere, so this is latitude 39.9 and
     * longitude 116.4.
     */
    private static final Point BEIJING = Point.fromLatLng(39.9, 116.4);

    /** Nearby search's box: corners 1000 metres out at -135 and 45 degrees, about 2 km apart. */
    @Test
    public void destinationCornersLieOppositeAndTwoKilometresApart() {
        // The two calls spell the unit "metres" and "meters". The equal distances asserted below
        // need both spellings read as metres.
        Point southWest = TurfMeasurement.destination(BEIJING, 1000, -135, "metres");
        Point northEast = TurfMeasurement.destination(BEIJING, 1000, 45, "meters");
        assertTrue(southWest.latitude() < 39.9 && southWest.longitude() < 116.4);
        assertTrue(northEast.latitude() > 39.9 && northEast.longitude() > 116.4);
        // The bearings -135 and 45 differ by 180 degrees, so the corners lie on one great circle
        // through the centre and are 1 + 1 = 2 km apart.
        assertEquals(2.0, TurfMeasurement.distance(southWest, northEast), 1e-3);
        assertEquals(1.0, TurfMeasurement.distance(BEIJING, northEast), 1e-6);
    }

    /** The city radar places cities by bearing: -180..180 with 0 north and 90 east. */
    @Test
    public void bearingIsClockwiseFromNorth() {
        // Due east from the origin gives 90. Due west gives -90 rather than 270, so the range is
        // -180..180.
        assertEquals(90, TurfMeasurement.bearing(Point.fromLngLat(0, 0), Point.fromLngLat(1, 0)), 1e-9);
        assertEquals(-90, TurfMeasurement.bearing(Point.fromLngLat(0, 0), Point.fromLngLat(-1, 0)), 1e-9);
        // Due south is compared through Math.abs because it may come out as either 180 or -180.
        assertEquals(180, Math.abs(TurfMeasurement.bearing(Point.fromLngLat(0, 1), Point.fromLngLat(0, 0))), 1e-9);
    }

    /** The power-grid range circle: a closed ring, each point the radius (in metres) from the centre. */
    @Test
    public void circleIsClosedRingAtRadius() {
        // A radius of 500 metres means every ring point measures 0.5 km from the centre.
        Polygon circle = TurfTransformation.circle(BEIJING, 500, "meters");
        List<Point> ring = circle.coordinates().get(0);
        // The ring closes on its first point.
        assertEquals(ring.get(0), ring.get(ring.size() - 1));
        for (Point p : ring) {
            assertEquals(0.5, TurfMeasurement.distance(BEIJING, p), 1e-6);
        }
    }

    /** The POI area's camera fit takes the south-west and north-east corners of its shape. */
    @Test
    public void bboxListGivesSouthWestThenNorthEast() {
        LineString line = LineString.fromLngLats(Arrays.asList(Point.fromLngLat(3, -1), Point.fromLngLat(-2, 5),
                Point.fromLngLat(1, 2)));
        // The corners combine values from different points: min longitude -2 and max longitude 3
        // come from the first two points, and min latitude -1 and max latitude 5 come from the
        // same two.
        assertEquals(Arrays.asList(Point.fromLngLat(-2, -1), Point.fromLngLat(3, 5)), TurfMeasurement.bboxList(line));
    }
}
