/*
 * Drives a MapView through the calls the navigation views make. Its MapController comes with the
 * view, the load is reported once the main looper runs after onCreate, camera updates change both
 * the position read back and the projection, and markers add and remove their feature in the map
 * delegate. A second test checks that ZoomButtonView swaps its button images between night and
 * day.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Point;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.navi.view.ZoomButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The navigation map as the navi views use it: created, loaded, camera moved, markers added and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapViewTest {

    @Test
    public void mapLoadsAndKeepsCameraAndMarkers() {
        Application app = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(app);
        MapController map = mapView.getMap();
        // getMap hands out the same controller each time, so the listener set here is the one the
        // load after onCreate reaches.
        assertSame(map, mapView.getMap());
        final boolean[] loaded = {false};
        map.setOnMapLoadedListener(() -> loaded[0] = true);
        mapView.onCreate(null);
        // Runs the tasks queued on the main looper, so any posted load callback has fired before
        // the check.
        ShadowLooper.idleMainLooper();
        assertTrue(loaded[0]);

        LatLng2 target = new LatLng2(39.9, 116.4);
        map.moveCamera(CameraUpdates.newCameraPosition(new com.renrevan.api.maps.model.CameraPosition(target, 16, 0, 0)));
        map.animateCamera(CameraUpdates.zoomIn());
        // zoomIn adds one level to the 16 set above, and the result is read at once without
        // running the looper.
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        mapView.layout(0, 0, 400, 600);
        // Both the MapView and its first child get the 400 by 600 size before projecting; with
        // zero bearing the target lands at their centre, (200, 300).
        mapView.getChildAt(0).layout(0, 0, 400, 600);
        Point center = map.getProjection().toScreenLocation(target);
        assertEquals(new Point(200, 300), center);

        Marker marker = map.addMarker(new MapMarkerOptions().position(target));
        assertNotNull(marker);
        // A marker is backed by a feature in the map delegate under its id, and remove() below
        // takes that feature away.
        assertTrue(map.getMapDelegate().isFeatureAvailable(marker.getId()));
        marker.setPosition(new LatLng2(39.91, 116.4));
        assertEquals(39.91, marker.getPosition().latitude, 1e-9);
        marker.remove();
        assertFalse(map.getMapDelegate().isFeatureAvailable(marker.getId()));
    }

    @Test
    public void zoomButtonsShowDayAndNight() {
        ZoomButtonView zoom = new ZoomButtonView(RuntimeEnvironment.getApplication());
        assertNotNull(zoom.getZoomInBtn());
        assertNotNull(zoom.getZoomOutBtn());
        zoom.processNightMode(true);
        // Samples one pixel of the button's background bitmap to tell the night image from the day
        // image.
        assertEquals(0xFF1A3A70, ((android.graphics.drawable.BitmapDrawable) zoom.getZoomInBtn().getBackground()).getBitmap().getPixel(1, 1));
        zoom.processNightMode(false);
        assertEquals(0xFF428BF4, ((android.graphics.drawable.BitmapDrawable) zoom.getZoomInBtn().getBackground()).getBitmap().getPixel(1, 1));
    }
}
