/*
 * Builds paths and lines by hand from points about 30 m apart. It then checks PolylineMatcher and
 * RouteOverLay directly, reading the drawn polyline's options back from the map delegate's overlay
 * list.
 */
package com.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.MapView;
import com.renrevan.api.col.navi.NaviMapDelegate;
import com.renrevan.api.col.navi.PolylineMatcher;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISNaviLink;
import com.renrevan.api.navi.model.SGGISNaviStep;
import com.renrevan.api.navi.model.SGGISTrafficStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the route drawing rests on: the route overlay built from a path (one line coloured by
 * traffic, start/end and light markers, the turn arrow's points) and matching a position onto it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteDrawingTest {

    @Test
    public void polylineMatcherProjectsAPointOntoTheNearestSegment() {
        List<LatLng2> line = Arrays.asList(new LatLng2(0, 0), new LatLng2(0, 2), new LatLng2(2, 2));

        // On this L-shaped line, (1, 2.5) is 0.5 from the second segment but about 1.12 from the
        // first. It therefore projects to (1, 2) and reports index 1, that segment's first vertex.
        Pair<Integer, LatLng2> beside = PolylineMatcher.findNearestVertex(line, new LatLng2(1, 2.5));
        assertEquals(1, (int) beside.first);
        assertEquals(new LatLng2(1, 2), beside.second);

        // (3, 2) lies past the line's end, so the projection is clamped to the last vertex while
        // the index stays that of the last segment's start.
        Pair<Integer, LatLng2> beyondEnd = PolylineMatcher.findNearestVertex(line, new LatLng2(3, 2));
        assertEquals(1, (int) beyondEnd.first);
        assertEquals(new LatLng2(2, 2), beyondEnd.second);

        // A point exactly on the last vertex reports that vertex's own index, 2.
        Pair<Integer, LatLng2> onLast = PolylineMatcher.findNearestVertex(line, new LatLng2(2, 2));
        assertEquals(2, (int) onLast.first);

        // Fewer than two points give no segment, so the result is null, as it is for a null list.
        assertNull(PolylineMatcher.findNearestVertex(Collections.singletonList(new LatLng2(0, 0)), new LatLng2(1, 1)));
        assertNull(PolylineMatcher.findNearestVertex(null, new LatLng2(1, 1)));
    }

    private static NaviLatLng p(int i) {
        // About 30 m apart, northwards.
        return new NaviLatLng(39.9 + i * 0.00027, 116.4);
    }

    /**
     * Links are built from point indices, so neighbouring links can share a point, as point 2 is
     * shared below.
     */
    private static SGGISNaviLink link(int status, int... points) {
        SGGISNaviLink link = new SGGISNaviLink();
        List<NaviLatLng> coords = new java.util.ArrayList<>();
        for (int i : points) {
            coords.add(p(i));
        }
        link.setCoords(coords);
        link.setTrafficStatus(status);
        return link;
    }

    /**
     * The step's coords come from its first link only; endIndex marks where the step ends in the
     * path's point list.
     */
    private static SGGISNaviStep step(int endIndex, SGGISNaviLink... links) {
        SGGISNaviStep step = new SGGISNaviStep();
        step.setLinks(Arrays.asList(links));
        step.setCoords(links[0].getCoords());
        step.setEndIndex(endIndex);
        return step;
    }

    @Test
    public void routeOverlayDrawsThePathColouredByTraffic() {
        NaviPath path = new NaviPath();
        path.setList(Arrays.asList(p(0), p(1), p(2), p(3), p(4)));
        path.setListStep(Arrays.asList(step(3, link(1, 0, 1, 2), link(3, 2, 3)), step(4, link(3, 3, 4))));
        path.setStepsCount(2);
        path.setStartPoint(p(0));
        path.setEndPoint(p(4));
        path.setLightList(Collections.singletonList(p(1)));
        path.setTrafficStatus(Collections.singletonList(new SGGISTrafficStatus()));
        MapController map = new MapView(RuntimeEnvironment.getApplication()).getMap();

        RouteOverLay overlay = new RouteOverLay(map, path.amapNaviPath, RuntimeEnvironment.getApplication());
        overlay.addToMap();
        PolylineOptions line = null;
        // The last Polyline in the overlay list wins. Its options object is kept, so later changes
        // to it can be seen.
        for (Object o : ((NaviMapDelegate) map.getMapDelegate()).overlays) {
            if (o instanceof Polyline) {
                line = ((Polyline) o).getOptions();
            }
        }
        assertEquals(Arrays.asList(DisplayUtil2.toLatLng(p(0), false), DisplayUtil2.toLatLng(p(1), false),
                DisplayUtil2.toLatLng(p(2), false), DisplayUtil2.toLatLng(p(3), false), DisplayUtil2.toLatLng(p(4), false)),
                line.getPoints());
        // There is one index per path point. Points 0 to 2 take the first link's status 1, shared
        // point 2 included, and points 3 and 4 take status 3.
        assertEquals(Arrays.asList(1, 1, 1, 3, 3), line.getCustomTextureIndex());
        assertEquals(new LatLng2(p(0).getLatitude(), 116.4), overlay.startMarker.getPosition());
        assertEquals(new LatLng2(p(4).getLatitude(), 116.4), overlay.endMarker.getPosition());
        assertEquals(1, overlay.mTrafficLights.size());

        overlay.setTrafficLine(false);
        // The options object read earlier now holds 0 for every point, so the change is made in
        // place.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), line.getCustomTextureIndex());

        // The turn arrow at the end of step 0 starts 50 m before its end point and runs past it.
        List<NaviLatLng> arrow = overlay.getArrowPoints(0);
        // With 30 m spacing, 50 m back from p(3) lands between p(1) and p(2), so the arrow starts
        // there and ends at p(4), the next step's end.
        assertEquals(4, arrow.size());
        assertEquals(50, DisplayUtil2.calculateDistance(arrow.get(0), p(3)), 0.5);
        assertEquals(p(4).getLatitude(), arrow.get(3).getLatitude(), 1e-9);

        // An arrow hidden for a point list too short to draw shows again with the next one.
        overlay.drawArrow(arrow);
        overlay.drawArrow(Collections.singletonList(p(0)));
        // Unless this call shows the arrow again, it would stay hidden after the one-point list.
        overlay.drawArrow(arrow);
        assertTrue(overlay.mTurnArrow.isVisible());
    }
}
