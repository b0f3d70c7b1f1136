/*
 * Tests the route page that SGGISNaviPage.showRouteActivity opens, driving it the way an app
 * would. Before each test, setup starts the page with a fixed start and end, captures the started
 * Intent from Robolectric and builds the activity from it. It then pumps the main looper until the
 * proxy callback has logged one onCalculateRouteSuccess. The tests read the page's text views, tap
 * its views and write strategy tabs through FeatureFlags. Afterwards each test destroys the page
 * and clears the static last location, so neither leaks into the next test.
 */
package com.renrevan.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.minemap.R;
import com.renrevan.api.col.navi.FeatureFlags;
import com.renrevan.api.col.navi.LastLocationProvider;
import com.renrevan.api.col.navi.RouteOptionHelper;
import com.renrevan.api.col.navi.RouteStrategyConverter;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Poi;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISNaviLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The drop-in route component: SGGISNaviPage.showRouteActivity and the pages of SGGISRouteActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteActivityTest {
    /**
     * Every INaviInfoCallback method invocation by name, in call order; waitFor counts entries
     * here, and the counts are cumulative over one test, setup included.
     */
    private final List<String> callbacks = new ArrayList<>();
    private ActivityController<SGGISRouteActivity> controller;
    private SGGISRouteActivity activity;

    @Before
    public void openRoutePage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A dynamic proxy implements every method of the interface by recording its name and
        // returning null.
        INaviInfoCallback callback = (INaviInfoCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{INaviInfoCallback.class}, (proxy, method, args) -> {
                    callbacks.add(method.getName());
                    return null;
                });
        SGGISNaviParams params = new SGGISNaviParams(new Poi("天安门", new LatLng2(39.9087, 116.3975), ""), null,
                new Poi("北京南站", new LatLng2(39.8652, 116.3786), ""), SGGISNaviType.DRIVER);
        // The engine outlives the page, as for an app that navigates with it too (and the other tests here).
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(false);
        // With the Application as context, the start request is recorded by Robolectric rather
        // than launched, and getNextStartedActivity hands back that Intent.
        SGGISNaviPage.getInstance().showRouteActivity(app, params, callback);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SGGISRouteActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible before the tests
        // touch its views.
        controller = Robolectric.buildActivity(SGGISRouteActivity.class, intent).setup();
        activity = controller.get();
        // Each test therefore starts with exactly one calculated route.
        waitFor("onCalculateRouteSuccess", 1);
    }

    @After
    public void close() {
        // The lifecycle must be run down to destroy so each test gets a fresh page.
        controller.pause().stop().destroy();
        // The last location is static, so a fix set by one test would otherwise be seen by the
        // next.
        LastLocationProvider.setLastLocation(null);
    }

    @Test
    public void routePageShowsTheGivenPointsAndTheCalculatedRoute() {
        assertEquals("天安门", text(R.id.route_page_start));
        assertEquals("北京南站", text(R.id.route_page_end));
        // About 5 km between the two points, driven in minutes.
        String info = text(R.id.route_page_info);
        // For example "12分钟  5.3公里": whole minutes, two spaces, then kilometres with at most one
        // decimal. The info text is the assertion message.
        assertTrue(info, info.matches("\\d+分钟  \\d+(\\.\\d)?公里"));
        assertTrue(activity.findViewById(R.id.route_page_navi).isEnabled());

        // A call without params throws nothing.
        SGGISNaviPage.getInstance().showRouteActivity(activity, null, null);
    }

    @Test
    public void myLocationPickedOnTheSearchPageBecomesTheStartAndTheRouteIsCalculatedAgain() throws InterruptedException {
        // The location that picking the current position on the search page is expected to use as
        // the new start.
        SGGISNaviLocation fix = new SGGISNaviLocation();
        fix.setCoord(new NaviLatLng(39.99, 116.31));
        LastLocationProvider.setLastLocation(fix);
        // Offline: the search page searches nothing, only the location can be picked.
        shadowOf((ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Kept so the assertion after the second calculation can show that the route changed.
        String before = text(R.id.route_page_info);

        // Tapping the start field opens the search page, which reports the lost network instead of
        // searching.
        activity.findViewById(R.id.route_page_start).performClick();
        assertEquals("当前网络不可用，无法进行搜索", text(R.id.search_page_message));
        activity.findViewById(R.id.search_page_locate).performClick();

        // Count 2 means one more success after the one from setup.
        waitFor("onCalculateRouteSuccess", 2);
        assertEquals("我的位置", text(R.id.route_page_start));
        assertEquals("北京南站", text(R.id.route_page_end));
        assertNotEquals(before, text(R.id.route_page_info));
    }

    /** A strategy the page is opened with is kept as its four tabs, which give back the same strategy. */
    @Test
    public void strategySavedAsTabsIsReadBackTheSame() {
        // For each strategy from 12 to 20, toCarFlags splits it into four tab flags; saving these
        // and resolving them again must give back the same number.
        for (int strategy = 12; strategy <= 20; strategy++) {
            boolean[] tabs = RouteStrategyConverter.toCarFlags(strategy);
            FeatureFlags.saveTab1(activity, tabs[0]);
            FeatureFlags.saveTab2(activity, tabs[1]);
            FeatureFlags.saveTab3(activity, tabs[2]);
            FeatureFlags.saveTab4(activity, tabs[3]);
            assertEquals(strategy, RouteOptionHelper.resolveStrategy(activity));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the callback came count times (the engine answers on it from its task thread). */
    private void waitFor(String name, int count) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep followed by idling the main looper, so roughly five
        // seconds before giving up. The sleep lets the engine's thread post, and idle() runs what
        // it posted.
        for (int i = 0; i < 100 && callbacks.stream().filter(name::equals).count() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The full callback list is the failure message, so a timeout shows which callbacks did
        // arrive.
        assertEquals(callbacks.toString(), count, callbacks.stream().filter(name::equals).count());
    }
}
