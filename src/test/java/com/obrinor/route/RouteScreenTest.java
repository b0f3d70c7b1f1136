/*
 * Drives the route page through its tabs and exits as a user would, on the shared engine and local
 * backend that RoutePage sets up. Each test opens the page with fixed points, clicks its views,
 * and waits for the engine or server through plan or its own polling loops. It then checks texts,
 * visibility, the activities started and the fragment on top. The distances and times asserted are
 * those the local backend answers for these trips.
 */
package com.obrinor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.NavigationActivity;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.route.ProgressDialog;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.route.BusRouteResult;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.route.fragment.RouteFragment;
import com.obrinor.route.fragment.TruckInfoFragment;
import com.obrinor.route.util.RouteUtil;
import com.obrinor.route.util.TruckSpUtil;
import com.obrinor.route.widget.BusRouteActivity;
import com.obrinor.search.fragment.SuggestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The route page as the main map opens it through RouteModuleManager: each tab, the result list and the exits.
 * Its own sandbox (the instrumented package sets it apart): the navigation engine is process-wide, and the
 * routes other tests leave on it are not what a user finds when opening the route page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obrinor.route.widget")
public class RouteScreenTest extends RoutePage {

    @Test
    public void driveRoutesAreComparedOneIsPickedWithItsStepsAndNavigationStarts() throws Exception {
        // Drive tab: the three scheme tags show the three plans the engine holds, in left, centre,
        // right order.
        open(0, STATION, AIRPORT);
        assertEquals(3, BririZa.getInstance().getNaviPaths().size());
        assertEquals("8.3公里", text(R.id.car_tag_left, R.id.tv_route_scheme_distance));
        assertEquals("8.8公里", text(R.id.car_tag_center, R.id.tv_route_scheme_distance));
        assertEquals("10.3公里", text(R.id.car_tag_right, R.id.tv_route_scheme_distance));

        ((ViewGroup) activity.findViewById(R.id.car_tag_center)).getChildAt(0).performClick();
        // A short idle lets the click's choice reach the engine before the path is read.
        idle(100);
        BririZaPath picked = BririZa.getInstance().getNaviPath();
        // The centre tag's plan becomes the engine's current path, the very object it lists under
        // 13.
        assertSame(BririZa.getInstance().getNaviPaths().get(13), picked);
        ListView steps = activity.findViewById(R.id.rvInstructions);
        assertEquals(3, steps.getAdapter().getCount()); // start, the one leg, end
        // Item 1 is the single leg between the start and end rows; its 8.84 km matches the centre
        // tag's 8.8 km.
        View step = steps.getAdapter().getView(1, null, steps);
        assertEquals("到达终点", ((TextView) step.findViewById(R.id.stepPrimaryText)).getText().toString());
        assertEquals("8.84公里", ((TextView) step.findViewById(R.id.stepDistanceText)).getText().toString());

        activity.findViewById(R.id.btn_startnavi).performClick();
        // Starting navigation opens NavigationActivity with isSimulateNavi 1, and the simulate
        // button with 2; the default 0 makes a missing extra fail.
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(1, navi.getIntExtra("isSimulateNavi", 0));
        activity.findViewById(R.id.btn_simunavi).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("isSimulateNavi", 0));
    }

    /** Half a minute of fast driving (with a 刷新路线 on the way) in a navigation started here stays in it and leaves to this page. */
    @Test
    public void navigationStartedHereIsNotTakenOverByExploreMode() throws Exception {
        open(0, STATION, AIRPORT);
        activity.findViewById(R.id.btn_startnavi).performClick();
        // The map is paused and stopped as it would be under the navigation screen, which is then
        // built from the intent the click started.
        controller.pause().stop();
        ActivityController<NavigationActivity> navi =
                Robolectric.buildActivity(NavigationActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // The page's location client listens to this test's application, the engine to the first test's.
        LocationManager page = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        LocationManager engine = RenreVanManager.getApplicationContext().getSystemService(LocationManager.class);
        for (int i = 1; i <= 40; i++) { // 40 s at 10 m/s along the way; the route page samples each 3 s
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix lies i hundredths of the way from station to airport, so the 40th stands
            // 40% along; each fix is also one second later in time.
            fix.setLatitude(STATION.getLatitude() + (AIRPORT.getLatitude() - STATION.getLatitude()) * i / 100);
            fix.setLongitude(STATION.getLongitude() + (AIRPORT.getLongitude() - STATION.getLongitude()) * i / 100);
            fix.setSpeed(10);
            fix.setTime(System.currentTimeMillis() + i * 1000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(page).simulateLocation(fix);
            // When both are the same manager, a second simulate would deliver each fix twice.
            if (engine != page) {
                shadowOf(engine).simulateLocation(fix);
            }
            idle(1000);
            // At the fifth second the refresh button replans inside navigation.
            if (i == 5) {
                navi.get().findViewById(R.id.navigation_route_refresh_layout).performClick();
            }
        }
        navi.get().findViewById(R.id.exit_navigation_portrait).performClick();
        navi.pause().stop().destroy();
        // The map comes back to the foreground, and the route page must still be on top rather
        // than explore mode.
        controller.start().resume();
        idle(100);
        assertTrue(activity.getLastFragment() instanceof RouteFragment);
    }

    @Test
    public void walkAndRideTabsPlanAtTheirOwnPace() throws Exception {
        open(0, STATION, AIRPORT);
        // plan waits for the walk answer before the texts are read; 8.3 km in 1 h 39 min is about
        // 5 km/h.
        plan(() -> activity.findViewById(R.id.onfoot_search).performClick(), 1000);
        assertEquals("8.3公里", text(R.id.route_single_result_layout, R.id.tv_single_dis));
        assertEquals("1小时39分", text(R.id.route_single_result_layout, R.id.tv_single_timedes));
        // The ride tab plans the same trip: 33 minutes is a third of the walking time.
        plan(() -> activity.findViewById(R.id.bike_search).performClick(), 1000);
        assertEquals("33分钟", text(R.id.route_single_result_layout, R.id.tv_single_timedes));
    }

    @Test
    public void samePointsAndTooLongAWalkShowTheFailPage() throws Exception {
        // Same start and end: the page refuses by itself, so open does not wait for the engine.
        // The fail page shows at once with the list hidden.
        open(0, STATION, STATION);
        assertEquals(View.VISIBLE, page(R.id.route_fail_layout).getVisibility());
        assertEquals(View.GONE, page(R.id.scroll_down_layout).getVisibility());
        assertEquals("起终点距离过近[10]", ((TextView) page(R.id.route_fail_layout).findViewById(R.id.tv_fail_tip)).getText().toString());

        // Back to the map before the next open, which reuses it.
        activity.onBackPressed();
        idle(100);
        // Walk type with an end about one degree of longitude east, over 100 km away, which the
        // walk plan refuses as too long.
        open(2, STATION, new NaviPoi(119.2, 24.47, "远处"));
        assertEquals("步行路线过长\n建议采用其他出行方式", ((TextView) page(R.id.route_fail_layout).findViewById(R.id.tv_fail_tip)).getText().toString());
        plan(() -> activity.findViewById(R.id.car_search).performClick(), 100); // the drive tab plans the same trip
        // The drive plan succeeds, so the fail page goes and the result list returns.
        assertEquals(View.GONE, page(R.id.route_fail_layout).getVisibility());
        assertEquals(View.VISIBLE, page(R.id.scroll_down_layout).getVisibility());
    }

    @Test
    public void truckAsksForItsVehicleAndPlansWithIt() throws Exception {
        // No vehicle is stored, so the truck tab has nothing to plan with and shows its prompt
        // instead.
        TruckSpUtil.clearCarInfo();
        open(0, STATION, AIRPORT);
        // The drive path, kept to compare the truck plan with.
        BririZaPath carPath = BririZa.getInstance().getNaviPath();
        activity.findViewById(R.id.truck_search).performClick();
        idle(100);
        assertEquals(View.VISIBLE, page(R.id.truck_fail_layout).getVisibility());
        // Clicking the prompt opens the vehicle form.
        page(R.id.truck_fail_layout).performClick();
        idle(100);
        assertTrue(activity.getLastFragment() instanceof TruckInfoFragment);

        RenreVanCarInfo truck = new RenreVanCarInfo();
        truck.setCarType("1");
        truck.setCarNumber("闽D12345");
        // The vehicle is stored directly rather than typed into the form.
        TruckSpUtil.saveCarInfo(truck);
        // Going back to the route page makes it plan the truck trip, and plan waits for that
        // answer.
        plan(activity::onBackPressed, 100);
        assertTrue(activity.getLastFragment() instanceof RouteFragment);
        assertEquals(View.GONE, page(R.id.truck_fail_layout).getVisibility());
        BririZaPath truckPath = BririZa.getInstance().getNaviPath();
        // Same road length as the car, but the truck plan takes longer.
        assertEquals(carPath.getAllLength(), truckPath.getAllLength());
        assertTrue(truckPath.getAllTime() > carPath.getAllTime());

        activity.findViewById(R.id.car_search).performClick(); // a car again: the truck is let go
        // The car plan answers off the main thread. Polls up to 100 rounds of 50 ms sleep and 100
        // ms of looper time until the engine's path is no longer the truck's.
        for (int i = 0; i < 100 && BririZa.getInstance().getNaviPath() == truckPath; i++) {
            Thread.sleep(50);
            idle(100);
        }
        // The car's time again shows the truck no longer applies.
        assertEquals(carPath.getAllTime(), BririZa.getInstance().getNaviPath().getAllTime());
    }

    @Test
    public void transitTabOpensThePlansFromTheServer() throws Exception {
        // the shared loading dialog would still hang on the window of an earlier test's page, which the host let go
        ReflectionHelpers.setStaticField(ProgressDialog.class, "dialog", null);
        open(0, STATION, AIRPORT);
        // Transit asks the server, not the engine, and hands the answer to BusRouteActivity.
        activity.findViewById(R.id.bus_search).performClick();
        Intent plans = null;
        // Up to 50 rounds of 100 ms sleep and 100 ms idle until a started activity appears; a null
        // intent after that fails at the next line.
        for (int i = 0; i < 50 && plans == null; i++) {
            Thread.sleep(100);
            idle(100);
            plans = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(BusRouteActivity.class.getName(), plans.getComponent().getClassName());
        BusRouteResult result = plans.getParcelableExtra("result");
        assertTrue(result.getPaths().size() > 0);
        // The plan ends at the airport's latitude to within 1e-6 degrees.
        assertEquals(AIRPORT.getLatitude(), result.getTargetPos().getLatitude(), 1e-6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog went with the answer
    }

    @Test
    public void homeIsSetFromTheSearchAndHistoryReplansWithItsViaPoint() throws Exception {
        // History of route type 0 is cleared, then one drive trip with a via point is saved as its
        // only row.
        RouteUtil.deleteRouteHistory(0);
        NaviPoi via = new NaviPoi(118.15, 24.50, "途经点");
        RouteUtil.saveCarRouteHistory(STATION, AIRPORT, Collections.singletonList(via));
        // No end: open waits for no plan, and the page shows the home and history shortcuts with
        // home still unset.
        open(0, new NaviPoi(118.1170, 24.4700, "我的位置"), null);
        assertEquals("点击设置", ((TextView) activity.findViewById(R.id.home_tv)).getText().toString());

        // With no home set, the home button opens the search page to choose one.
        activity.findViewById(R.id.home_layout).performClick();
        idle(100);
        NodeFragment search = activity.getLastFragment();
        assertTrue(search instanceof SuggestionFragment);
        Bundle place = new Bundle(); // what the search hands back for a chosen place
        place.putString("name", "家园小区");
        place.putString("address", "湖里区");
        place.putParcelable("aegis.action.COLLECT_POINT_LONLAT", new LatLonPoint(24.49, 118.14));
        // -1 is the result code the page takes as a chosen place; finish returns to the route page
        // with it.
        search.setResult(-1, place);
        search.finish();
        for (int i = 0; i < 10; i++) { // what the search page asked the server comes back
            Thread.sleep(100);
            idle(100); // and the home button takes one click in 800 ms
        }
        assertTrue(activity.getLastFragment() instanceof RouteFragment);
        assertEquals("家园小区", ((TextView) activity.findViewById(R.id.home_tv)).getText().toString());

        // A second click, with home set, plans a drive from my location to it.
        activity.findViewById(R.id.home_layout).performClick();
        // The left tag stays empty until the answer arrives; polled for up to 100 rounds.
        for (int i = 0; i < 100 && text(R.id.car_tag_left, R.id.tv_route_scheme_distance).isEmpty(); i++) {
            Thread.sleep(50); // the route is planned off the main thread
            idle(100);
        }
        // 3.2 km is the drive from the station point to the home at 24.49, 118.14.
        assertEquals("3.2公里", text(R.id.car_tag_left, R.id.tv_route_scheme_distance));

        ListView history = activity.findViewById(R.id.route_history_list);
        // The first history row comes after the list's header views, so its position is the header
        // count.
        int row = history.getHeaderViewsCount();
        assertEquals("火车站→途经点→机场", ((TextView) history.getAdapter().getView(row, null, history)
                .findViewById(R.id.poiName)).getText().toString());
        // Clicking the row plans the saved trip again with its via point, and plan waits for that
        // answer.
        plan(() -> history.performItemClick(history.getAdapter().getView(row, null, history), row, row), 100);
        ListView steps = activity.findViewById(R.id.rvInstructions);
        assertEquals(4, steps.getAdapter().getCount()); // start, to the via point, to the end, end
        assertEquals("到达途经点1", ((TextView) steps.getAdapter().getView(1, null, steps)
                .findViewById(R.id.stepPrimaryText)).getText().toString());
    }

}
