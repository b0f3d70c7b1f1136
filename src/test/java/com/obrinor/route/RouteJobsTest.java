/*
 * Tests route history, transit results and the truck form against the backend started by
 * ServicesTestSupport. RenreVanManager is created on that backend's base URL before each test.
 * History tests call RouteUtil directly, and the transit test runs a bus search and hands its
 * result to BusRouteActivity. Truck tests stack a TruckInfoFragment over a plain page and fill it
 * through choose(), which clicks a field, picks a dialog row and confirms. TruckSpUtil holds the
 * saved car between steps, and openRoutePage clears it so each truck test starts with none.
 */
package com.obrinor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.route.BusRouteResult;
import cn.renrevan.api.services.route.DriveRouteResult;
import cn.renrevan.api.services.route.RideRouteResult;
import cn.renrevan.api.services.route.RouteSearch;
import cn.renrevan.api.services.route.WalkRouteResult;
import cn.renrevan.commons.Constants;

import com.obrinor.common.base.NodeFragmentStackTest;
import com.obrinor.common.db.RouteHistory;
import com.obrinor.route.fragment.TruckInfoFragment;
import com.obrinor.route.util.RouteUtil;
import com.obrinor.route.util.TruckSpUtil;
import com.obrinor.route.widget.BusRouteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Route history, transit plans and truck parameters, as the route screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteJobsTest {

    /**
     * Fixed start and end points, given longitude first. Their coordinates reappear in the stored
     * history strings checked below.
     */
    private static final NaviPoi STATION = new NaviPoi(118.1170, 24.4700, "火车站");
    private static final NaviPoi AIRPORT = new NaviPoi(118.1280, 24.5440, "机场");

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        // Created after the backend starts, so the manager takes the base URL that now points at
        // it.
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
    }

    @Test
    public void historyKeepsOneEntryPerRouteNewestFirstUpToTwenty() throws Exception {
        // Clearing type 0 first keeps entries from earlier tests out of the counts.
        RouteUtil.deleteRouteHistory(0);
        NaviPoi via = new NaviPoi(118.12, 24.50, "途经点");
        // The same two ends are saved three times. A null via list and an empty one give the same
        // route, so only two entries remain, newest first.
        RouteUtil.saveCarRouteHistory(STATION, AIRPORT, null);
        // Short sleeps give each save a later time than the one before, so the newest-first order
        // is well defined.
        Thread.sleep(5);
        RouteUtil.saveCarRouteHistory(STATION, AIRPORT, Collections.singletonList(via));
        Thread.sleep(5);
        RouteUtil.saveCarRouteHistory(STATION, AIRPORT, new ArrayList<NaviPoi>());

        List<RouteHistory> list = RouteUtil.getRouteHistory(0);
        assertEquals("火车站→机场", list.get(0).routeName);
        assertEquals("火车站→途经点→机场", list.get(1).routeName);
        assertEquals(2, list.size());
        // Coordinates are stored as plain decimals joined by a comma: 24.50 becomes "24.5", and
        // the start 118.1170, 24.4700 becomes "118.117,24.47".
        assertEquals("118.12,24.5", list.get(1).mids);
        assertEquals("118.117,24.47", list.get(0).startPoint);

        // 21 new routes plus the two already stored make 23, and the list keeps 20. The newest,
        // "终点20", comes first. "终点0" and both older routes fall off, so "终点1" is last.
        for (int i = 0; i < 21; i++) {
            Thread.sleep(2);
            RouteUtil.saveCarRouteHistory(STATION, new NaviPoi(118.2, 24.6, "终点" + i), null);
        }
        list = RouteUtil.getRouteHistory(0);
        assertEquals(20, list.size());
        assertEquals("火车站→终点20", list.get(0).routeName);
        assertEquals("火车站→终点1", list.get(19).routeName);

        RouteUtil.deleteRouteHistory(0);
        assertTrue(RouteUtil.getRouteHistory(0).isEmpty());
    }

    @Test
    public void transitPlansAreListedAndAPlanShowsItsSteps() throws Exception {
        final AtomicReference<BusRouteResult> reply = new AtomicReference<>();
        RouteSearch search = new RouteSearch(RuntimeEnvironment.getApplication());
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
                reply.set(result);
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
            }
        });
        // LatLonPoint takes latitude first, unlike the NaviPoi constructor, so the getters are
        // used to swap the order.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(STATION.getLatitude(), STATION.getLongitude()),
                new LatLonPoint(AIRPORT.getLatitude(), AIRPORT.getLongitude()));
        // The search answers through the listener, and ServicesTestSupport.await waits until the
        // reference holds the reply.
        search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, "南京", 0));
        BusRouteResult result = ServicesTestSupport.await(reply);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusRouteActivity.class);
        // The whole result goes to the activity as an intent extra instead of being fetched again
        // there.
        intent.putExtra("result", result);
        BusRouteActivity activity = Robolectric.buildActivity(BusRouteActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.result_listview);
        assertEquals(result.getPaths().size(), list.getAdapter().getCount());
        // Row 0 is built directly through getView with no recycled view, so the list needs no
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        String title = ((TextView) row.findViewById(R.id.bus_path_title)).getText().toString();
        // The title must be non-empty and contain no opening parenthesis; the title itself is the
        // failure message.
        assertTrue(title, title.length() > 0 && !title.contains("("));

        // Clicking a plan hides the plan list and shows that plan's steps. Back then returns to
        // the list instead of leaving the activity.
        list.performItemClick(row, 0, 0);
        idle();
        assertEquals(View.GONE, list.getVisibility());
        RecyclerView steps = activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(result.getPaths().get(0).getSteps().size(), steps.getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void truckParametersAreCheckedSavedAndShownAgain() {
        NodeFragmentStackTest.Page routePage = openRoutePage();
        TruckInfoFragment form = openTruckForm(routePage);
        // Row 3 of the axle dialog is stored as "3" and later shown as "4轴" when the form is
        // reopened.
        choose(form, R.id.text_car_axles, 3);
        ((EditText) form.findViewById(R.id.text_car_total_weight)).setText("120");
        ((EditText) form.findViewById(R.id.text_car_weight)).setText("10");
        ((EditText) form.findViewById(R.id.text_car_length)).setText("9");
        ((EditText) form.findViewById(R.id.text_car_width)).setText("2.5");
        ((EditText) form.findViewById(R.id.text_car_height)).setText("3.8");
        form.findViewById(R.id.button_finish).performClick();
        // A total weight of 120 fails the check, so the toast appears and no car is saved.
        assertEquals("货车总承重应大于0，不超过100，请调整", ShadowToast.getTextOfLatestToast());
        assertNull(TruckSpUtil.getCarInfo());

        ((EditText) form.findViewById(R.id.text_car_total_weight)).setText("18");
        // With 18 the form saves, and idling lets posted work finish before the stored car is
        // read.
        form.findViewById(R.id.button_finish).performClick();
        idle();
        RenreVanCarInfo car = TruckSpUtil.getCarInfo();
        assertEquals("闽D12345", car.getCarNumber());
        // Size row 2 and type row 1, chosen in openTruckForm, are both stored as "3".
        assertEquals("3", car.getVehicleSize());
        assertEquals("3", car.getCarType());
        assertEquals("3", car.getVehicleAxis());
        assertEquals(18, Double.parseDouble(car.getVehicleLoad()), 0);

        // A new form on the same page must load the saved car back into its fields, shown as text
        // labels.
        TruckInfoFragment again = new TruckInfoFragment();
        routePage.startFragment(again);
        idle();
        assertEquals("中型货车", ((TextView) again.findViewById(R.id.text_vehiclesize)).getText().toString());
        assertEquals("纯电动货车", ((TextView) again.findViewById(R.id.text_car_type)).getText().toString());
        assertEquals("4轴", ((TextView) again.findViewById(R.id.text_car_axles)).getText().toString());
    }

    @Test
    public void aTruckWeightThatIsNoNumberGetsATip() {
        TruckInfoFragment form = openTruckForm(openRoutePage());
        ((EditText) form.findViewById(R.id.text_car_total_weight)).setText(".");
        form.findViewById(R.id.button_finish).performClick();
        assertEquals("货车总承重应大于0，不超过100，请调整", ShadowToast.getTextOfLatestToast());
        assertNull(TruckSpUtil.getCarInfo());
    }

    /** Opens the choice dialog behind a field, picks a row and confirms. */
    private static NodeFragmentStackTest.Page openRoutePage() {
        // Removes any car left by an earlier test, so the null checks and the first save start
        // clean.
        TruckSpUtil.clearCarInfo();
        NodeFragmentStackTest.StackActivity activity =
                Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
        NodeFragmentStackTest.Page routePage = new NodeFragmentStackTest.Page();
        activity.startFragment(routePage);
        idle();
        return routePage;
    }

    /** Opens the truck form over the route page, with a plate, a size and a type chosen. */
    private static TruckInfoFragment openTruckForm(NodeFragmentStackTest.Page routePage) {
        TruckInfoFragment form = new TruckInfoFragment();
        routePage.startFragment(form);
        idle();
        ((EditText) form.findViewById(R.id.text_car_num)).setText("闽D12345");
        choose(form, R.id.text_vehiclesize, 2);
        choose(form, R.id.text_car_type, 1);
        return form;
    }

    /**
     * The picked row is applied only when the positive button confirms it. The idle then runs
     * whatever the click posted.
     */
    private static void choose(TruckInfoFragment form, int field, int row) {
        form.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The tests run work posted to the main looper themselves, so this is called after actions
     * whose effects are read next.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
