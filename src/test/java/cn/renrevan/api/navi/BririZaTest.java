/*
 * Tests the BririZa navigation singleton against a local backend started by ServicesTestSupport. A
 * java.lang.reflect.Proxy stands in for BririZaListener: it records each callback's name and keeps
 * the last NaviInfo, so tests check callback names without a full implementation. drive() clears
 * the record, requests a route and pumps the main looper until onCalculateRouteSuccess arrives,
 * then returns the engine's current path. BririZa outlives each test, so setUp registers the proxy
 * and tearDown stops navigation and removes it.
 */
package cn.renrevan.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.enums.BririZaType;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.NaviInfo;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Route calculation and guidance through BririZa, as the route and navigation screens call it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BririZaTest {

    private static final NaviPoi FROM = new NaviPoi(118.1170, 24.4700, "厦门站");
    private static final NaviPoi TO = new NaviPoi(118.1280, 24.5440, "机场");

    /** The listener callbacks by name, with the last NaviInfo. */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * It is overwritten by each callback whose first argument is a NaviInfo, and stays null until
     * the first such call.
     */
    private NaviInfo lastInfo;
    private BririZaListener listener;

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        // Called only to set up the manager against the API base URL; its return value is dropped.
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        listener = (BririZaListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BririZaListener.class}, (proxy, method, args) -> {
                    // Object methods are answered without being recorded: equals by identity and
                    // hashCode by identity hash. This lets removeBririZaListener match this same
                    // proxy.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    events.add(method.getName());
                    // args is null for methods without parameters, so it is checked before its
                    // first element is read.
                    if (args != null && args[0] instanceof NaviInfo) {
                        lastInfo = (NaviInfo) args[0];
                    }
                    return null;
                });
        BririZa.getInstance().addBririZaListener(listener);
    }

    @After
    public void tearDown() {
        BririZa.getInstance().stopNavi();
        BririZa.getInstance().removeBririZaListener(listener);
    }

    private BririZaPath drive(int strategy) {
        events.clear();
        assertTrue(BririZa.getInstance().calculateDriveRoute(FROM, TO, null, strategy));
        // The request is planned on a worker thread; the engine answers on the main looper.
        long end = System.currentTimeMillis() + 10000;
        // Each pass drains the main looper and yields so the worker can run. The loop gives up
        // after 10000 ms, and the assert below then fails with the recorded callback names as its
        // message.
        while (!events.contains("onCalculateRouteSuccess") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(events.toString(), events.contains("onCalculateRouteSuccess"));
        return BririZa.getInstance().getNaviPath();
    }

    @Test
    public void driveRouteRunsBetweenThePointsWithTheirDistance() {
        BririZaPath path = drive(BririZa.getInstance().strategyConvert(true, false, false, false));

        double metres = TurfMeasurement.distance(Point.fromLngLat(FROM.getLongitude(), FROM.getLatitude()),
                Point.fromLngLat(TO.getLongitude(), TO.getLatitude()), "meters");
        // The tolerance is 1% of the straight-line distance; for these points that is about 8.3
        // km, so roughly 83 m.
        assertEquals(metres, path.getAllLength(), metres * 0.01);
        // The engine works in its own coordinates; the path comes back in the map's.
        assertEquals(FROM.getLatitude(), path.getStartPoint().getLatitude(), 1e-6);
        assertEquals(TO.getLongitude(), path.getEndPoint().getLongitude(), 1e-6);
        assertEquals(path.getAllLength(), path.getSteps().get(0).getLength());
        assertEquals("到达终点", path.getNaviGuideList().get(0).getGroupName());
    }

    @Test
    public void simulatedNavigationCountsDownToTheEnd() {
        BririZaPath path = drive(BririZa.getInstance().strategyConvert(true, false, false, false));
        // At 120 km/h, 30 s of emulated driving covers 30 * 120 / 3.6 = 1000 m. The remaining
        // distance should therefore be the full length less 1000 m, within 40 m.
        BririZa.getInstance().setEmulatorNaviSpeed(120);
        assertTrue(BririZa.getInstance().startNavi(BririZaType.EMULATOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        int remaining = lastInfo.getPathRetainDistance();
        assertEquals(path.getAllLength() - 30 * 120 / 3.6, remaining, 40);

        // allLength * 36 / 1200 is the number of seconds to drive the whole path at 120 km/h,
        // using integer division. For 8300 m that is 249 s, and 5 s are added as a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(path.getAllLength() * 36 / 1200 + 5));
        assertEquals(0, lastInfo.getPathRetainDistance());
        assertTrue(events.toString(), events.contains("onEndEmulatorNavi"));
    }

    @Test
    public void strategyAndTruckInfoChangeTheDrivingTime() {
        int normal = drive(BririZa.getInstance().strategyConvert(false, false, false, false)).getAllTime();
        int avoidHighway = drive(BririZa.getInstance().strategyConvert(false, true, false, false)).getAllTime();
        int preferHighway = drive(BririZa.getInstance().strategyConvert(false, false, false, true)).getAllTime();
        // With normal = 600, avoiding highways should take about 900 and preferring them about
        // 450, each within 2.
        assertEquals(normal * 1.5, avoidHighway, 2);
        assertEquals(normal * 0.75, preferHighway, 2);

        RenreVanCarInfo truck = new RenreVanCarInfo();
        truck.setCarType("1");
        BririZa.getInstance().setCarInfo(truck);
        int truckTime = drive(BririZa.getInstance().strategyConvert(false, false, false, true)).getAllTime();
        // The car type is set back to 0 before asserting, so a failed assert does not leave a
        // truck configured on the singleton. The truck time should be normal * 60 / 50, for
        // example 720 when normal is 600.
        truck.setCarType("0");
        BririZa.getInstance().setCarInfo(truck);
        assertEquals(normal * 60 / 50.0, truckTime, 2);
    }

    /** After onDestroy the next use of the facade gets a new engine and plans again. */
    @Test
    public void routesArePlannedAgainAfterOnDestroy() {
        int strategy = BririZa.getInstance().strategyConvert(true, false, false, false);
        int length = drive(strategy).getAllLength();
        BririZa.getInstance().onDestroy();
        // The listener is added again after onDestroy so that drive can see
        // onCalculateRouteSuccess from the new engine.
        BririZa.getInstance().addBririZaListener(listener);
        assertEquals(length, drive(strategy).getAllLength());
    }
}
