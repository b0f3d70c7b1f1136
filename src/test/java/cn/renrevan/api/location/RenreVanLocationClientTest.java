/*
 * Robolectric tests of RenreVanLocationClient and its option class. Location permissions are
 * granted or denied on the shadow application, and a localhost service URL is set through
 * Constants before each client is built. Results reach the listener through the main looper, so
 * each test idles that looper before checking the list the listener fills. One test feeds a GPS
 * location through the shadowed LocationManager, two start without permission and expect one
 * failed result, and one round-trips an option through a Parcel.
 */
package cn.renrevan.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;

import cn.renrevan.commons.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Current location: a GPS fix from the shadowed LocationManager reaches the client's listener in
 * the map's coordinates, and becomes the last known location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenreVanLocationClientTest {

    @Test
    public void gpsFixReachesListenerInMapCoordinates() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine and coarse access are both granted so the client can use the GPS provider that is
        // enabled just below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Constants.initServiceUrl("http://127.0.0.1:18080");
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        RenreVanLocationClient client = new RenreVanLocationClient(app);
        client.setLocationOption(new RenreVanLocationClientOption().setInterval(1000));
        List<RenreVanLocation> fixes = new ArrayList<>();
        client.addLocationEngineListener(fixes::add);
        client.startLocation();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.39);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // Delivery goes through the main looper, so the looper is drained before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback arrives for the one simulated location. Its coordinates must equal
        // the input within 1e-6, so for this point the conversion to map coordinates leaves them
        // unchanged.
        assertEquals(1, fixes.size());
        assertEquals(39.9, fixes.get(0).getLatitude(), 1e-6);
        assertEquals(116.39, fixes.get(0).getLongitude(), 1e-6);
        assertEquals(5f, fixes.get(0).getAccuracy(), 0);
        // assertSame requires the delivered object itself to be stored as the last known location.
        assertSame(fixes.get(0), client.getLastKnownLocation());
        client.onDestroy();
    }

    @Test
    public void failedFixReachesListenerButIsNotLastKnown() {
        RenreVanLocationClient client = clientWithoutPermission();
        List<RenreVanLocation> fixes = startLocating(client);

        assertEquals(1, fixes.size());
        // The listener still gets exactly one callback, and it carries error code 12.
        assertEquals(12, fixes.get(0).getErrorCode());
        // A failed result is not stored, so a new client's last known location stays null.
        assertNull(client.getLastKnownLocation());
        client.onDestroy();
    }

    @Test
    public void nullOptionIsStoredAndAFollowingOptionStillStartsLocating() {
        RenreVanLocationClient client = clientWithoutPermission();
        // Setting null throws nothing. startLocating then sets a default option, and the single
        // callback shows that locating still started.
        client.setLocationOption(null);
        List<RenreVanLocation> fixes = startLocating(client);

        assertEquals(1, fixes.size());
        client.onDestroy();
    }

    @Test
    public void optionWithExternalDataKeepsItThroughAParcel() {
        RenreVanLocationClientOption option = new RenreVanLocationClientOption().setOnceLocation(true);
        option.setExtLocationProviderEnable(true);
        Parcel parcel = Parcel.obtain();
        option.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset before each of the two reads of
        // the same bytes: once through CREATOR, once through readFromParcel on a fresh option.
        parcel.setDataPosition(0);
        RenreVanLocationClientOption copy = RenreVanLocationClientOption.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        RenreVanLocationClientOption reread = new RenreVanLocationClientOption();
        reread.readFromParcel(parcel);
        parcel.recycle();

        assertTrue(copy.isExtLocationProviderEnable());
        assertTrue(copy.isOnceLocation());
        assertTrue(reread.isExtLocationProviderEnable());
        assertTrue(reread.isOnceLocation());
    }

    private static RenreVanLocationClient clientWithoutPermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Constants.initServiceUrl("http://127.0.0.1:18080");
        return new RenreVanLocationClient(app);
    }

    /** Sets a default option, starts locating and returns the fixes the listener got. */
    private static List<RenreVanLocation> startLocating(RenreVanLocationClient client) {
        client.setLocationOption(new RenreVanLocationClientOption());
        List<RenreVanLocation> fixes = new ArrayList<>();
        client.addLocationEngineListener(fixes::add);
        client.startLocation();
        // Idling the main looper delivers whatever the start produced, so the returned list is
        // complete when read.
        shadowOf(Looper.getMainLooper()).idle();
        return fixes;
    }
}
