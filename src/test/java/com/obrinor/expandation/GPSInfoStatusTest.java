/*
 * Opens the GPS status fragment in a bare activity and compares its text views with a location fed
 * through Robolectric's location manager shadow. One test seeds a last known fix before the
 * fragment starts. The other starts the fragment with none and delivers a fix afterwards. Both
 * grant fine location and enable the GPS provider first, and both idle the main looper so posted
 * view updates run before the assertions.
 */
package com.obrinor.expandation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;

import com.obrinor.common.base.NodeFragmentStackTest;
import com.obrinor.expandation.gpsinfo.GPSInfoStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPSInfoStatusTest {

    /** The GPS status tab shows the fix that Android's location service reports. */
    @Test
    public void statusTabShowsTheFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Speed is in metres per second: 10 m/s times 3.6 gives the 36.00 km/h expected below.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.48704);
        fix.setLongitude(118.181089);
        fix.setSpeed(10f);
        fix.setAltitude(123.8);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        NodeFragmentStackTest.StackActivity activity =
                Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
        activity.startFragment(new GPSInfoStatusFragment());
        // Fragment transactions and view updates are posted to the main looper; idling runs them.
        shadowOf(Looper.getMainLooper()).idle();

        // Latitude and longitude are shown with seven decimals and a degree sign.
        assertEquals("24.4870400°", ((TextView) activity.findViewById(R.id.latitude)).getText().toString());
        assertEquals("118.1810890°", ((TextView) activity.findViewById(R.id.longitude)).getText().toString());
        assertEquals("36.00 km/h", ((TextView) activity.findViewById(R.id.speed)).getText().toString());
        assertEquals("123.0 m", ((TextView) activity.findViewById(R.id.height)).getText().toString());
    }

    /** With no cached location the tab still shows the GPS fixes that arrive. */
    @Test
    public void statusTabFollowsGpsFixesWithoutACachedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As AegisApplication does at start (the tab checks the permission through it).
        Constants.initServiceUrl(LocalBackend.start());
        RenreVanManager.getInstance(app, Constants.getApiBaseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        NodeFragmentStackTest.StackActivity activity =
                Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
        activity.startFragment(new GPSInfoStatusFragment());
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.48704);
        fix.setLongitude(118.181089);
        // The fix goes to listeners registered with the location manager, so this passes only if
        // the fragment subscribed to GPS updates when it started.
        shadowOf(lm).simulateLocation(fix);
        // Runs the delivery and the view update it posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("24.4870400°", ((TextView) activity.findViewById(R.id.latitude)).getText().toString());
        assertEquals("118.1810890°", ((TextView) activity.findViewById(R.id.longitude)).getText().toString());
    }
}
