/*
 * Runs two navigation screens against the local backend. The first opens the route activity
 * through SGGISNaviPage as a navigation page, waits for the route planned on a worker thread,
 * checks the guidance panel's distance and time against the engine's path, then lets the simulated
 * drive finish and checks that the driving controls are hidden. The second hosts SGGISNaviView in
 * a plain activity, plans and starts a drive on the shared engine, and stops it from the exit
 * menu. Expected text is built with DisplayUtil2's formatters, so the asserts follow the display
 * format.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;

import com.obrinor.renrevan.R;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Poi;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISNaviParams;
import com.renrevan.api.navi.SGGISNaviType;
import com.renrevan.api.navi.SGGISPageType;
import com.renrevan.api.navi.SGGISNaviView;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISNaviPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The navigation page (LbsNaviView and its NaviViewController) as SGGISNaviPage opens it, and the
 * SDK's SGGISNaviView (NaviViewWrapper), each following a simulated drive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviViewControllerTest {

    private static String text(View root, int id) {
        // Reads the current text without waiting; awaitText is for values that are filled in
        // asynchronously.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the view's text is set (routes are planned on a worker thread). */
    private static String awaitText(View root, int id) throws InterruptedException {
        TextView view = (TextView) root.findViewById(id);
        long end = System.currentTimeMillis() + 10000;
        // Gives up after 10 s and returns whatever text is there, so a late plan shows up as a
        // mismatch in the caller's assert rather than a hang; the sleep leaves the worker thread
        // time to post its result.
        while (view.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // Each test needs the backend running and the manager pointed at its base URL before any
        // navigation class is used.
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
    }

    @Test
    public void naviPageShowsGuidanceThenArrival() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setNeedCalculateRouteWhenPresent(true) makes the page plan the route as soon as it is
        // shown; the drive then starts by itself, as the waits below assume.
        SGGISNaviParams params = new SGGISNaviParams(new Poi("厦门站", new LatLng2(24.4700, 118.1170), ""), null,
                new Poi("湖滨南路", new LatLng2(24.4760, 118.1230), ""), SGGISNaviType.DRIVER, SGGISPageType.NAVI)
                .setNaviMode(2).setNeedCalculateRouteWhenPresent(true);
        SGGISNaviPage.getInstance().showRouteActivity(app, params, null);
        // showRouteActivity only starts an activity on the application; Robolectric records the
        // intent, and the activity is then built from it and taken through its lifecycle here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        SGGISRouteActivity activity = Robolectric.buildActivity(SGGISRouteActivity.class, intent).setup().get();

        // The page plans the route, then starts the simulated drive along it.
        View page = activity.getWindow().getDecorView();
        // An empty remaining-distance text means no route yet, so this waits until one is planned.
        awaitText(page, R.id.landscapeRemainingDistanceText);
        SGGISNaviPath path = SGGISNavi.getInstance(app).getNaviPath();
        // Remaining distance and time of the route, the next turn's distance in the guidance panel.
        assertEquals(DisplayUtil2.formatDistance(path.getAllLength()), text(page, R.id.landscapeRemainingDistanceText));
        assertEquals(DisplayUtil2.formatTime(path.getAllTime()), text(page, R.id.landscapeRemainingTimeText));
        assertEquals(DisplayUtil2.formatDistance(path.getAllLength()), text(page, 2147479731));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.landscapeEtaText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_container).getVisibility());

        // The simulated drive reaches the end: the page drops its driving controls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(path.getAllLength() * 36L / 600 + 5));
        assertEquals(View.GONE, activity.findViewById(R.id.left_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.navi_voice_mode_button).getVisibility());
    }

    @Test
    public void naviViewShowsGuidanceAndStopsFromItsExitMenu() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SGGISNaviView naviView = new SGGISNaviView(activity);
        naviView.onCreate(null);
        SGGISNavi navi = SGGISNavi.getInstance(activity);
        // The engine is shared across tests, so a path may already be there; the loop below waits
        // for a different path object rather than for any path.
        SGGISNaviPath before = navi.getNaviPath(); // the engine keeps the last test's path
        navi.calculateDriveRoute(new NaviPoi("厦门站", new LatLng2(24.4700, 118.1170), ""),
                new NaviPoi("湖滨南路", new LatLng2(24.4760, 118.1230), ""), null, 0);
        long end = System.currentTimeMillis() + 10000;
        while (navi.getNaviPath() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // startNavi relies on the plan above having finished; the path read right after it is the
        // one just planned.
        navi.startNavi(2);
        SGGISNaviPath path = navi.getNaviPath();
        assertEquals(DisplayUtil2.formatDistance(path.getAllLength()), awaitText(naviView, R.id.sggis_nv_remain_distance));
        assertEquals(DisplayUtil2.formatTime(path.getAllTime()), text(naviView, R.id.sggis_nv_remain_time));

        // Back opens the exit menu; its stop ends the drive, so the remaining distance stays.
        naviView.findViewById(R.id.sggis_nv_back_text).performClick();
        // Back does not leave the view; it only shows the menu.
        assertEquals(View.VISIBLE, naviView.findViewById(R.id.sggis_nv_menu).getVisibility());
        naviView.findViewById(R.id.sggis_nv_stop).performClick();
        assertEquals(View.GONE, naviView.findViewById(R.id.sggis_nv_menu).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds of looper time would lower the remaining distance of a running drive, so an
        // unchanged full length shows the stop took effect.
        assertEquals(DisplayUtil2.formatDistance(path.getAllLength()), text(naviView, R.id.sggis_nv_remain_distance));
    }
}
