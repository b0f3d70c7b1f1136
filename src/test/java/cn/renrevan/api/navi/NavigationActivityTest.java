/*
 * Drives NavigationActivity the way the app does. A plain host activity lets NavigationHelper plan
 * a route, and the intent the helper starts is captured. Each test builds the screen from that
 * intent and moves the engine along. In real navigation this happens by injecting GPS fixes into
 * the SDK context's LocationManager; in simulated navigation it happens by advancing the main
 * looper's clock. Results are read from the screen's TextViews and from the sources and markers on
 * the navigation map. Every test destroys its controller at the end, so the screen's listeners are
 * released before the next test.
 */
package cn.renrevan.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.obrinor.common.module.ModuleManager;
import com.obrinor.renrevan.maphelper.NavigationHelper;
import com.obrinor.route.module.RouteModuleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The navigation screen as the app opens it after planning a drive, real (GPS fixes) and simulated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationActivityTest {

    /**
     * Route start and the offset to its destination (LNG + D_LNG, LAT + D_LAT); the fixes and
     * expectations below are interpolated along this straight line.
     */
    private static final double LNG = 118.1170, LAT = 24.4700, D_LNG = 0.0110, D_LAT = 0.0740;

    /**
     * Plain activity that serves as the context starting NavigationActivity, so the started intent
     * can be read from its shadow.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        // A route module manager must be registered before startNavigation is called through
        // ModuleManager in the simulated test.
        ModuleManager.setRouteModuleManager(new RouteModuleManager());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The main map's helper plans the drive; its success opens the screen, as startNavigation asks. */
    private Intent planDrive() {
        NavigationHelper helper = new NavigationHelper(host);
        // The helper's callback supplies the destination name.
        helper.setNavigationHelperCallback(() -> "机场");
        // The listener is attached only for the planning and removed once the screen intent has
        // been captured.
        helper.addListener();
        helper.startNavi(Point.fromLngLat(LNG, LAT), Point.fromLngLat(LNG + D_LNG, LAT + D_LAT), "机场");
        Intent intent = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s wall-clock time; getNextStartedActivity removes the intent it
        // returns, so it is read only once, when the helper has started the screen.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
            intent = shadowOf(host).getNextStartedActivity();
        }
        helper.removeListener();
        assertNotNull(intent);
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double km(String text) {
        // Converts the screen's distance text to kilometres: "8.3公里" → 8.3 and "300米" → 0.3. Text
        // ending in any other unit fails to parse.
        return text.endsWith("公里") ? Double.parseDouble(text.replace("公里", "")) : Double.parseDouble(text.replace("米", "")) / 1000;
    }

    @Test
    public void realNavigationFollowsGpsFixesToArrival() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, planDrive()).setup();
        NavigationActivity activity = controller.get();
        // Runs the work the screen posted while starting, so the first guidance values are shown
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Planned length in kilometres, e.g. 8 300 m → 8.3, which the screen must show within 10
        // m.
        double total = BririZa.getInstance().getNaviPath().getAllLength() / 1000.0;
        assertEquals(total, km(text(activity, R.id.remaining_distance_portrait_ex)), 0.01);
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.navi_map_view)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        // The planned route is drawn into the map source with this id.
        assertNotNull(map.get().getStyle().getSourceAs("navigation_view_route_source_id"));

        // The engine listens to the location service of the SDK's context (the first test's application).
        LocationManager gps = (LocationManager) RenreVanManager.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Ten fixes at tenths of the way to the destination, each stamped one second later and
        // moving at 20 m/s; the last fix is the destination itself.
        for (int i = 1; i <= 10; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT + D_LAT * i / 10);
            fix.setLongitude(LNG + D_LNG * i / 10);
            fix.setSpeed(20);
            fix.setTime(System.currentTimeMillis() + i * 1000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            // Advancing one second lets the engine handle the fix before the next one is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (i == 5) {
                // Half way along the one-step route (the raw fixes taken to the route's coordinates): remaining and
                // next-turn distance, time and the fixes' speed (20 m/s).
                double left = km(text(activity, R.id.remaining_distance_portrait_ex));
                // At the fifth fix half the route remains, e.g. 4.15 km of 8.3 km, within 20 m.
                assertEquals(total / 2, left, 0.02);
                assertEquals(left, km(text(activity, R.id.distance_next_road_portrait)), 0.01);
                assertTrue(text(activity, R.id.remaining_time_portrait_ex).endsWith("分钟"));
                // The speed label shows km/h: 20 m/s × 3.6 = 72.
                assertEquals("72", text(activity, R.id.speed_value_tv));
                // 刷新路线 plans again from here to the destination.
                activity.findViewById(R.id.navigation_route_refresh_layout).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The plan made from the current position is as long as the distance that was left
                // before it.
                assertEquals(left, BririZa.getInstance().getNaviPath().getAllLength() / 1000.0, 0.02);
            }
        }
        // At the destination the screen closes and stops following the GPS.
        assertEquals("0米", text(activity, R.id.remaining_distance_portrait_ex));
        // Arrival both finishes the screen and removes every GPS listener from the manager the
        // fixes came through.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
    }

    /** In a drive, moving the map shows 刷新 (and no walk map switch); 继续导航 brings the 设置 button back. */
    @Test
    public void driveShowsRefreshAndSettings() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, planDrive()).setup();
        NavigationActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View map = activity.findViewById(R.id.navi_map_view);
        // A press followed by a 100 px vertical move counts as dragging the map.
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        // isShown also requires every parent to be visible, so this checks that the button can
        // actually be seen.
        assertTrue(activity.findViewById(R.id.navigation_route_refresh_layout).isShown());
        assertFalse(activity.findViewById(R.id.btn_walk_map_layers).isShown());
        activity.findViewById(R.id.keep_on_navigation_caption_portrait).performClick();
        assertTrue(activity.findViewById(R.id.navigation_settings_portrait).isShown());
        controller.pause().stop().destroy();
    }

    /** A GPS fix 1.5 km east of the route plans a new route from the fix, which the page draws and counts down. */
    @Test
    public void leavingTheRouteReplansFromTheFix() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, planDrive()).setup();
        NavigationActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Midpoint of the route pushed 0.015° east; at about 24.5° latitude that is 0.015 × 111.32
        // × cos 24.5° ≈ 1.52 km off the line.
        fix.setLatitude(LAT + D_LAT / 2);
        fix.setLongitude(LNG + D_LNG / 2 + 0.015);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager gps = (LocationManager) RenreVanManager.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Point from = Point.fromLngLat(fix.getLongitude(), fix.getLatitude());
        // TurfMeasurement.distance without units gives kilometres; the new route is expected to be
        // as long as the straight line from the fix to the destination, within 20 m.
        assertEquals(TurfMeasurement.distance(from, Point.fromLngLat(LNG + D_LNG, LAT + D_LAT)),
                km(text(activity, R.id.remaining_distance_portrait_ex)), 0.02);
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.navi_map_view)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        GeoJsonSource route = map.get().getStyle().getSourceAs("navigation_view_route_source_id");
        // The first coordinate of the drawn line is where the replanned route starts; it must lie
        // within 20 m of the fix.
        Point start = ((LineString) route.querySourceFeatures().get(0).geometry()).coordinates().get(0);
        assertEquals(0, TurfMeasurement.distance(from, start), 0.02);
        controller.pause().stop().destroy();
    }

    @Test
    public void simulatedNavigationRunsUntilTheUserExits() {
        // Only the engine's planned path is needed here; the intent that planning started is
        // ignored.
        planDrive();
        BririZa.getInstance().setEmulatorNaviSpeed(60);
        // The route page's simulate button opens the same screen with type 2.
        ModuleManager.getRouteModuleManager().startNavigation(2, false, host);
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        NavigationActivity activity = controller.get();
        double total = BririZa.getInstance().getNaviPath().getAllLength() / 1000.0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // One minute at 60 km/h.
        String left = text(activity, R.id.remaining_distance_portrait_ex);
        // Tolerance of 50 m on the 1 km driven.
        assertEquals(total - 1, km(left), 0.05);
        // 沿途搜索 from the settings panel: the filling stations around the car (1 km on) on the navigation map.
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.navi_map_view)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.search_oil_station).performClick();
        List<String> places = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Markers can still arrive after earlier passes, so the titles are collected afresh on
        // each pass until the expected station appears or 10 s pass.
        while (!places.contains("中国石化嘉禾路加油站") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
            places.clear();
            map.get().getMarkers().forEach(m -> places.add(m.getTitle()));
        }
        assertTrue(places.toString(), places.containsAll(Arrays.asList("中国石化嘉禾路加油站", "中国石化湖滨南路加油站")));
        // A station outside the search area must not be marked.
        assertFalse(places.contains("中国石化集美大道加油站"));

        activity.findViewById(R.id.exit_navigation_portrait).performClick();
        assertTrue(activity.isFinishing());
        // After exit, another simulated minute leaves the remaining distance unchanged, which
        // shows the emulation stopped with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left, text(activity, R.id.remaining_distance_portrait_ex));
        controller.pause().stop().destroy();
    }
}
