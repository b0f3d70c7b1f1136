package com.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Pair;

import com.renrevan.api.col.navi.PolylineMatcher;
import com.renrevan.api.maps.model.LatLng2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the route drawing rests on: matching a position onto the route line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteDrawingTest {

    @Test
    public void polylineMatcherProjectsAPointOntoTheNearestSegment() {
        List<LatLng2> line = Arrays.asList(new LatLng2(0, 0), new LatLng2(0, 2), new LatLng2(2, 2));

        Pair<Integer, LatLng2> beside = PolylineMatcher.findNearestVertex(line, new LatLng2(1, 2.5));
        assertEquals(1, (int) beside.first);
        assertEquals(new LatLng2(1, 2), beside.second);

        Pair<Integer, LatLng2> beyondEnd = PolylineMatcher.findNearestVertex(line, new LatLng2(3, 2));
        assertEquals(1, (int) beyondEnd.first);
        assertEquals(new LatLng2(2, 2), beyondEnd.second);

        Pair<Integer, LatLng2> onLast = PolylineMatcher.findNearestVertex(line, new LatLng2(2, 2));
        assertEquals(2, (int) onLast.first);

        assertNull(PolylineMatcher.findNearestVertex(Collections.singletonList(new LatLng2(0, 0)), new LatLng2(1, 1)));
        assertNull(PolylineMatcher.findNearestVertex(null, new LatLng2(1, 1)));
    }
}
