/*
 * Checks the hand-off of a destination to an installed map app, first with a point sent through
 * the local backend and then with the installed-app checks in RenreVanExtUtils. The first test
 * polls the shadow activity for the started intent because that intent is started asynchronously.
 * The second test installs one package in the shadow package manager and reads the checks against
 * it.
 */
package cn.renrevan.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.renrevan.api.services.ServicesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hand-off of a route to another map app: the points are converted to GCJ-02 by the backend first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdMapNavigatorTest {

    @Test
    public void amapGetsTheDestinationInGcj02() throws Exception {
        ServicesTestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RenreVanRouteExtQuery query = new RenreVanRouteExtQuery();
        query.setDestinationLat(24.5440);
        query.setDestinationLon(118.1280);
        query.setDestinationName("厦门高崎国际机场");

        // Map type 0 selects the app whose package is asserted below.
        ThirdMapNavigator.getInstance().navigateByMapType(activity, query, 0);
        Intent started = null;
        // Polls every 10 ms for up to ten seconds, because the intent appears only once the
        // converted point is back.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.autonavi.minimap", started.getPackage());
        Uri uri = started.getData();
        // The tolerance of 5e-4 degrees allows for rounding; the converted point moves from the
        // input by about -0.0027 in latitude (24.5440 to 24.5413) and +0.005 in longitude
        // (118.1280 to 118.1330).
        assertEquals(24.5413, Double.parseDouble(uri.getQueryParameter("dlat")), 5e-4);
        assertEquals(118.1330, Double.parseDouble(uri.getQueryParameter("dlon")), 5e-4);
    }

    @Test
    public void linkKitSeesWhichMapAppsAreInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Only this one package is installed in the shadow package manager.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        assertTrue(RenreVanExtUtils.isRenrevanMapInstalled());
        assertTrue(RenreVanExtUtils.isGdMapInstalled());
        assertFalse(RenreVanExtUtils.isBaiduMapInstalled());
        // With only that package installed, routing with type 1 reports false.
        assertFalse(new RenreVanExtLinkKit().routeThirdMap(activity, new RenreVanRouteExtQuery(), 1));
    }
}
