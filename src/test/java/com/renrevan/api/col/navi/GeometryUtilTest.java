/*
 * Exercises GeometryUtil's calculations on the map models: whether points and lines lie within a
 * radius of a centre, finding an item in a list of accepted ones, snapping a position to the
 * nearest point of a polyline, and projecting positions to screen pixels through a camera,
 * including fitting bounds with padding and capping the zoom. Expected values are worked out from
 * small coordinate offsets, so the asserts carry pixel or degree tolerances rather than exact
 * numbers.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Point;
import android.util.Pair;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLng;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.LineItem;
import com.renrevan.api.maps.model.PointItem;
import com.renrevan.api.maps.model.RouteDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The navigation map's geometry: circle range and duplicates, the nearest point of a link, the camera's projection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeometryUtilTest {
    private static final LatLng2 CENTER = new LatLng2(39.9, 116.4);

    @Test
    public void circleKeepsItemsWithinRadiusOnce() {
        // 0.001 degree of latitude is about 111 m.
        PointItem near = new PointItem(new LatLng2(39.9009, 116.4));
        // near is 0.0009 degrees north, about 100 m, inside the 150 m radius; far is 0.002
        // degrees, about 222 m, outside it. accepted is empty, so only the distance decides.
        PointItem far = new PointItem(new LatLng2(39.902, 116.4));
        List<RouteDispatcher> accepted = new ArrayList<>();
        assertTrue(GeometryUtil.isInRange(150, CENTER, accepted, near));
        assertFalse(GeometryUtil.isInRange(150, CENTER, accepted, far));
        // A line whose vertices are both far but which passes by the centre is in range.
        LineItem crossing = new LineItem(Arrays.asList(new LatLng2(39.9, 116.39), new LatLng2(39.9, 116.41)));
        // Each vertex lies 0.01 degrees of longitude away, about 850 m at this latitude, so the
        // check has to measure the distance to the segment, not to its ends. Moving the centre
        // 0.01 degrees north puts it about 1.1 km off the line.
        assertTrue(GeometryUtil.isInRange(50, CENTER, crossing));
        assertFalse(GeometryUtil.isInRange(50, new LatLng2(39.91, 116.4), crossing));
        accepted.add(near);
        // A new item at the same position is found, so containsItem matches by position rather
        // than by reference.
        assertTrue(GeometryUtil.containsItem(accepted, new PointItem(new LatLng2(39.9009, 116.4))));
        assertFalse(GeometryUtil.containsItem(accepted, far));
    }

    @Test
    public void nearestPointOfLinkIsOnTheRightSegment() {
        List<LatLng> link = Arrays.asList(new LatLng(39.9, 116.40), new LatLng(39.9, 116.41), new LatLng(39.91, 116.41));
        // The first value is the index of the segment's starting vertex: this point projects
        // straight down onto the segment from vertex 0 to vertex 1, at (39.9, 116.405).
        Pair<Integer, LatLng> onFirst = GeometryUtil.getNearestPoint(link, new LatLng(39.901, 116.405));
        assertEquals(0, (int) onFirst.first);
        assertEquals(39.9, onFirst.second.latitude, 1e-9);
        assertEquals(116.405, onFirst.second.longitude, 1e-9);
        // East of the north-running segment from vertex 1 to vertex 2, the perpendicular foot is
        // (39.905, 116.41), so the index is 1 and the longitude snaps to 116.41.
        Pair<Integer, LatLng> onSecond = GeometryUtil.getNearestPoint(link, new LatLng(39.905, 116.42));
        assertEquals(1, (int) onSecond.first);
        assertEquals(116.41, onSecond.second.longitude, 1e-9);
        // Past the end the last vertex is the nearest.
        assertEquals(39.91, GeometryUtil.getNearestPoint(link, new LatLng(39.92, 116.41)).second.latitude, 1e-9);
    }

    @Test
    public void cameraProjectsAndFitsBounds() {
        CameraPosition camera = new CameraPosition(CENTER, 15, 0, 0);
        // The two ints are the screen point the camera target is drawn at, so the target itself
        // lands exactly there.
        assertEquals(new Point(500, 800), GeometryUtil.toScreenPoint(camera, 500, 800, CENTER));
        // East is right, north is up; a pixel at zoom 15 spans metersPerPixel metres.
        double m = GeometryUtil.metersPerPixel(CENTER.latitude, 15);
        LatLng2 east = new LatLng2(39.9, 116.401);
        Point p = GeometryUtil.toScreenPoint(camera, 500, 800, east);
        // Allows 1.5 px for rounding to the int coordinates of Point.
        assertEquals(GeometryUtil.distance(CENTER, east) / m, p.x - 500, 1.5);
        // Screen y grows downward, so a point north of the target gets a y below 800.
        assertTrue(GeometryUtil.toScreenPoint(camera, 500, 800, new LatLng2(39.901, 116.4)).y < 800);
        // With the bearing at 90 degrees east is up.
        Point turned = GeometryUtil.toScreenPoint(new CameraPosition(CENTER, 15, 0, 90), 500, 800, east);
        assertEquals(500, turned.x, 1);
        assertTrue(turned.y < 800);

        int[] padding = {10, 20, 30, 40};
        LatLng2 sw = new LatLng2(39.85, 116.3);
        LatLng2 ne = new LatLng2(39.95, 116.5);
        // Padding is left, top, right, bottom, as the asserts below read it against x and y; the
        // padding array repeats the four numbers and must stay in step with them. 1080 by 1920 is
        // the view size and 540, 960 its centre.
        CameraPosition fit = GeometryUtil.applyUpdate(camera, CameraUpdates.newLatLngBoundsRect(
                new com.renrevan.api.maps.model.LatLngBounds2(sw, ne), 10, 20, 30, 40), 1080, 1920, 3, 20);
        Point a = GeometryUtil.toScreenPoint(fit, 540, 960, sw);
        Point b = GeometryUtil.toScreenPoint(fit, 540, 960, ne);
        // The south-west corner sits left and at the bottom, the north-east corner right and at
        // the top, each allowed 1 px of rounding.
        assertTrue(a.x >= padding[0] - 1 && b.x <= 1080 - padding[2] + 1);
        assertTrue(b.y >= padding[1] - 1 && a.y <= 1920 - padding[3] + 1);
        // The bounds fill the tighter direction.
        assertEquals(1080 - 40, b.x - a.x, 2);
        // zoomTo(25) is cut down to 20, the last argument, so that argument is the highest zoom
        // allowed.
        assertEquals(20f, GeometryUtil.applyUpdate(camera, CameraUpdates.zoomTo(25), 1080, 1920, 3, 20).zoom, 0);
    }
}
