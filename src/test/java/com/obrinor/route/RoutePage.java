/*
 * Opens the main map once per test, then the route page on top of it with the given start and end
 * points, and waits for the navigation engine to finish planning. The engine plans on its own
 * threads, so every wait works the same way. It reads the shared answers count before a step, then
 * idles the main looper until that count moves. Only the first open of a test builds the map;
 * later opens reuse it. close detaches the listener from the engine and tears the map down after
 * each test.
 */
package com.obrinor.route;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import com.obrinor.common.module.ModuleManager;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.route.fragment.RouteFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.LocalBackend;

/** The main map with the route page opened from it through RouteModuleManager, as the search pages open it. */
abstract class RoutePage {

    /**
     * Fixed trip ends shared by the subclasses; the tests assert an 8.3 km drive between them.
     */
    static final NaviPoi STATION = new NaviPoi(118.1170, 24.4700, "火车站");
    static final NaviPoi AIRPORT = new NaviPoi(118.1280, 24.5440, "机场");

    ActivityController<MainMapActivity> controller;
    MainMapActivity activity;
    /** The engine's answers to plans: it plans on its own threads, so a step waits for the answer that it asked for. */
    private int answers;
    /**
     * Success and failure both count as an answer, so a refused plan ends a wait as quickly as a
     * found one.
     */
    private final OnCalculateRouteListener answer = new OnCalculateRouteListener() {
        @Override
        public void onCalculateRouteSuccess(RenreVanCalcRouteResult result) {
            answers++;
        }

        @Override
        public void onCalculateRouteFailure(RenreVanCalcRouteResult result) {
            answers++;
        }
    };

    /** The main map, then the route page from it with the given points, as the search pages open it. */
    RouteFragment open(int routeType, NaviPoi start, NaviPoi end) throws Exception {
        // Only the first open of a test starts the local backend, grants location and builds the
        // map. An open after going back lands on the same map.
        if (activity == null) {
            LocalBackend.start();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            controller = Robolectric.buildActivity(MainMapActivity.class).setup();
            activity = controller.get();
            idle(2000);
        }
        // Saved before the page opens, so the page starts on this route type; the tests open with
        // 2 to start on the walk tab.
        DriveSpUtil.saveLastRouteType(routeType);
        Bundle args = new Bundle();
        // The page gets fresh copies rather than the shared constants.
        args.putParcelable("start_loc", new NaviPoi(start.getLongitude(), start.getLatitude(), start.getName()));
        args.putParcelable("end_loc", end == null ? null : new NaviPoi(end.getLongitude(), end.getLatitude(), end.getName()));
        // The listener is added and the count read before the page starts, so an answer that comes
        // during startRouteFragment still ends the wait.
        BririZa.getInstance().addCalculateRouteListener(answer);
        int asked = answers;
        ModuleManager.getRouteModuleManager().startRouteFragment(activity.getLastFragment(), args);
        idle(0);
        // a trip without an end plans nothing, and one that the page refuses itself shows the fail page at once
        if (end != null && page(R.id.route_fail_layout).getVisibility() != View.VISIBLE) {
            awaitAnswer(asked);
        }
        idle(1000);
        return (RouteFragment) activity.getLastFragment();
    }

    /** The engine is one for the whole run: the pages of a test let go of it (explore mode stops its drive). */
    @After
    public void close() {
        BririZa.getInstance().removeCalculateRouteListener(answer);
        controller.pause().stop().destroy();
    }

    /** A view of the route page itself: the result pages inside it reuse some of its ids. */
    View page(int id) {
        // The parent of topview is the page's own layer. Only its direct children are checked, so
        // a result page's view with the same id is never returned; null when no child has the id.
        ViewGroup root = (ViewGroup) activity.getLastFragment().getView().findViewById(R.id.topview).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        return null;
    }

    String text(int parent, int id) {
        return ((TextView) activity.findViewById(parent).findViewById(id)).getText().toString();
    }

    /** Does the step, then runs the main looper until the engine answers the plan that the step asked for, and ms more. */
    void plan(Runnable step, long ms) throws InterruptedException {
        int asked = answers;
        step.run();
        awaitAnswer(asked);
        idle(ms);
    }

    private void awaitAnswer(int asked) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s of real time, each idling the main looper so work
        // the engine posts there runs. On timeout it returns without failing and leaves the next
        // assertion to show it.
        for (int i = 0; i < 250 && answers == asked; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
