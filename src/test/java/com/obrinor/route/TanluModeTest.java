/*
 * Checks that fast GPS fixes while the route page is open turn it into explore mode, and that the
 * remaining distance follows later fixes. It also checks that leaving explore mode returns to the
 * route page with its result list. Fixes go into the location service of this test's application,
 * the one the process-wide clients listen to in this sandbox.
 */
package com.obrinor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.obrinor.route.fragment.RouteFragment;
import com.obrinor.route.fragment.TanluFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Explore mode from the route page. Its own sandbox (the instrumented package sets it apart): the location
 * client and the navigation engine are process-wide and listen to the location service of the first
 * application that made them, which has to be this test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obrinor.route.util")
public class TanluModeTest extends RoutePage {

    @Test
    public void exploreModeStartsWhenMovingFastAndFollowsTheDrive() throws Exception {
        open(0, STATION, AIRPORT);
        // One fix at the station starts the fast driving the page samples.
        drive(24.4700, 118.1170);
        idle(31000); // ten fast fixes, one each 3 s
        assertTrue(activity.getLastFragment() instanceof TanluFragment);
        assertEquals("火车站→机场", ((TextView) activity.findViewById(R.id.tanlu_title)).getText().toString());
        // At the start the remaining distance is the whole 8.3 km drive.
        assertEquals("剩余8.3公里", ((TextView) activity.findViewById(R.id.tanlu_retain_distance)).getText().toString());
        // A fix at the midpoint; one second of looper time is enough for the page to show 4.2 km
        // left.
        drive(24.5070, 118.1225); // half way
        idle(1000);
        assertEquals("剩余4.2公里", ((TextView) activity.findViewById(R.id.tanlu_retain_distance)).getText().toString());

        // Exit returns to the route page, with its result list showing again.
        activity.findViewById(R.id.tanlu_exit).performClick();
        idle(1000);
        assertTrue(activity.getLastFragment() instanceof RouteFragment);
        assertEquals(View.VISIBLE, page(R.id.scroll_down_layout).getVisibility());
    }

    /** A GPS fix of a car going 43 km/h. */
    private static void drive(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // 12 m/s is 43.2 km/h.
        fix.setSpeed(12f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The GPS provider is enabled before every fix is simulated on this application's location
        // service.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

}
