/*
 * These Robolectric tests drive the power-grid page, its layer search and the standalone
 * power-grid screen against a backend started before each test. A test opens the page on a host
 * activity, waits for the map and its style, then clicks the layer tree, the station list or the
 * layer search and checks the style or the list count. Several tests change static login fields on
 * LoginHelper and the main map. The `flags` array and tearDown put them back, together with the
 * token GivenToken answers, so no test inherits another's settings. Waiting is done by polling the
 * main looper.
 */
package com.obrinor.plugin.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obrinor.login.util.Constants.IS_LOGIN_ENABLE;
import static com.obrinor.renrevan.MainMapActivity.IS_ENERGY_MAP_ENABLE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.AuthenticationClient;
import cn.renrevan.commons.auth.ShadowAuthenticationClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinor.common.base.BaseActivity;
import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.plugin.grid.layers.widget.LayerGridView;
import com.obrinor.plugin.grid.power.PowerGridActivity;
import com.obrinor.plugin.grid.power.PowerGridFragment;
import com.obrinor.renrevan.AppScreensTest;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.helper.ConfigerHelper;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.LoginApi;
import com.obrinor.service.login.LoginHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.renrevan.api.services.ServicesTestSupport;
import server.BackendEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerGridScreenTest {

    /** The licence stand-in, but the token lookup answers the token a test sets by its own call. */
    @Implements(AuthenticationClient.class)
    public static class GivenToken extends ShadowAuthenticationClient {
        /**
         * Read by getAccessToken on every call. It stays null until a test assigns it, and
         * tearDown clears it so the next test starts from null.
         */
        static String token;

        /**
         * Takes the place of AuthenticationClient.getAccessToken only in tests that list
         * GivenToken in their shadows; the appId argument is ignored.
         */
        @Implementation
        protected static String getAccessToken(String appId) {
            return token;
        }
    }

    /**
     * JUnit builds a new instance for each test, so this array holds the three flags as they stood
     * before the test changed them, ready for tearDown to write back.
     */
    private final boolean[] flags = {LoginHelper.IS_POWER_GRID_LOGIN_ENABLE, IS_LOGIN_ENABLE, IS_ENERGY_MAP_ENABLE};

    @Before
    public void setUp() throws Exception {
        // The backend runs first, then the map manager singleton is set up with the app's API base
        // URL, and then the login preferences are initialised for LoginHelper and LoginApi.
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        LoginSPUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Resets the static token and restores the three captured flags. It also resets the
        // grid-shape flag and its JSON and the range geometry that a sign-in fills, so a later
        // test starts without them.
        GivenToken.token = null;
        LoginHelper.IS_POWER_GRID_LOGIN_ENABLE = flags[0];
        IS_LOGIN_ENABLE = flags[1];
        IS_ENERGY_MAP_ENABLE = flags[2];
        LoginHelper.IS_GRID_SHAPE_ENABLE = false;
        LoginHelper.GRID_SHAPE_JSON = null;
        LoginHelper.RANGE_GEOMETRY = null;
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper; tasks posted with a delay stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, sleeping 20 ms after each pass, so the wait is about 5 s.
        // Running the looper between checks delivers callbacks that background threads post to the
        // main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last pass.
        assertTrue(done.getAsBoolean());
    }

    /** The power-grid page of the main map, once its grid style is attached. */
    private static BaseActivity openPage(AtomicReference<RenreVan> map) throws InterruptedException {
        // Builds the shared host activity through its full create, start and resume lifecycle
        // before the page is pushed on it.
        BaseActivity host = Robolectric.buildActivity(AppScreensTest.Host.class).setup().get();
        host.startFragment(PowerGridFragment.class);
        idle();
        ((MapView) host.findViewById(R.id.mapView)).getMapAsync(map::set);
        // The map is ready once getMapAsync has filled the reference, the style is loaded and
        // layer 11000000_0 exists. The tests take that layer as the sign that the grid part of the
        // style is attached.
        await(() -> map.get() != null && map.get().getStyle() != null && map.get().getStyle().getLayer("11000000_0") != null);
        return host;
    }

    /** The layer tree puts the grid layers of the app's data under its four groups; unchecking one hides it. */
    @Test
    public void pageTreeGroupsTheGridLayersAndSwitchesThem() throws Exception {
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ExpandableListView tree = openPage(map).findViewById(R.id.expandListView);
        ExpandableListAdapter groups = tree.getExpandableListAdapter();
        // The page's tree has four groups, and group 1 holds three layers.
        assertEquals(4, groups.getGroupCount());
        assertEquals(3, groups.getChildrenCount(1));
        // 站外一次 / 运行杆塔 off
        ((CheckBox) groups.getChildView(1, 2, false, null, tree).findViewById(R.id.checkBox)).performClick();
        idle();
        // A layer hidden in the map style reports visibility "none".
        assertEquals("none", map.get().getStyle().getLayer("11000000_0").getVisibility().getValue());
    }

    /** Where the grid needs a sign-in and there is none, the grid stays off; switching a layer only ticks the tree. */
    @Test
    public void pageWithoutGridPermissionOnlyTicksTheTree() throws Exception {
        // Both flags are set before the page opens, since it reads them at start. No sign-in
        // happens, and tearDown restores the flags.
        LoginHelper.IS_POWER_GRID_LOGIN_ENABLE = true;
        LoginHelper.IS_GRID_SHAPE_ENABLE = true;
        BaseActivity host = Robolectric.buildActivity(AppScreensTest.Host.class).setup().get();
        host.startFragment(PowerGridFragment.class);
        idle();
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) host.findViewById(R.id.mapView)).getMapAsync(map::set);
        // Only the style is awaited here, because the grid layer is expected never to appear.
        await(() -> map.get() != null && map.get().getStyle() != null);
        ExpandableListView tree = host.findViewById(R.id.expandListView);
        CheckBox pole = tree.getExpandableListAdapter().getChildView(1, 2, false, null, tree).findViewById(R.id.checkBox);
        boolean before = pole.isChecked();
        pole.performClick();
        idle();
        // The checkbox still flips, even though no map layer backs it.
        assertEquals(!before, pole.isChecked());
        // Confirms the grid layer was never added to the style.
        assertEquals(null, map.get().getStyle().getLayer("11000000_0"));
    }

    /**
     * A publish build, signed in as a user of area 350100, with the test's own token: the page moves to
     * that area and the station list keeps the one station of the three that lies in it.
     */
    @Test
    @Config(shadows = GivenToken.class)
    public void signedInStationListKeepsTheUsersArea() throws Exception {
        // The config helper is initialised before the login calls below.
        ConfigerHelper.getInstance(RuntimeEnvironment.getApplication()).init();
        LoginApi api = new LoginApi(RuntimeEnvironment.getApplication());
        AtomicReference<String> code = new AtomicReference<>();
        // The callback's first argument is stored; await then blocks until the backend has
        // answered the code request.
        api.requestCode("13800138001", (c, m, d, b) -> code.set(c));
        await(() -> code.get() != null);
        // Signs in with the SMS code the backend issued for this number. The callback is ignored,
        // and success is seen through RANGE_GEOMETRY, which the sign-in fills.
        api.loginByTel("13800138001", BackendEndpoints.smsCode("13800138001"), (c, m, d, b) -> { });
        await(() -> LoginHelper.RANGE_GEOMETRY != null);
        // Set after the sign-in and before the page opens, so the page's station requests get this
        // token from the shadow.
        GivenToken.token = "token-of-this-test";

        AtomicReference<RenreVan> map = new AtomicReference<>();
        RecyclerView list = openPage(map).findViewById(R.id.gridRecycleView);
        // Waits for two things: the list holds a single station, and the camera target has moved
        // to a longitude above 119.
        await(() -> list.getAdapter().getItemCount() == 1 && map.get().getCameraPosition().target.getLongitude() > 119);
    }

    /** A grid layer row that the search fills with another record shows that record's tick, not the last one's. */
    @Test
    public void layerRowShowsTheTickOfTheRecordItHolds() {
        // The layer view needs a real activity context, so a set-up host activity is built for it.
        LayerGridView layers = new LayerGridView(Robolectric.buildActivity(AppScreensTest.Host.class).setup().get());
        // Gson needs the TypeToken to build a List of GridLayerRecode; each record gets only a
        // name.
        layers.setDatas(new Gson().fromJson("[{\"name\":\"杆塔\"},{\"name\":\"导线\"}]",
                new TypeToken<List<GridLayerRecode>>() { }.getType()));
        RecyclerView list = layers.findViewById(R.id.gridRecycleView);
        // Ticks the first record.
        firstRowBox(list).performClick();
        ((EditText) layers.findViewById(R.id.searchET)).setText("导线");
        assertFalse(firstRowBox(list).isChecked());
        ((EditText) layers.findViewById(R.id.searchET)).setText("");
        assertTrue(firstRowBox(list).isChecked());
    }

    private static CheckBox firstRowBox(RecyclerView list) {
        // A RecyclerView creates no view holders until it is measured and laid out. Doing this on
        // every call also rebinds rows after the adapter data changes, so
        // findViewHolderForAdapterPosition(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox);
    }

    /**
     * The screen turns the power-grid plugin on (its style attached to the map), shows the layer tree,
     * and the station search reaches the server, which refuses it without a sign-in token: the list
     * stays empty.
     */
    @Test
    public void screenAttachesTheGridAndSearchWithoutTokenListsNothing() throws Exception {
        // The standalone screen is built directly rather than pushed on the host, and it has its
        // own map view.
        PowerGridActivity activity = Robolectric.buildActivity(PowerGridActivity.class).setup().get();
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(map::set);
        // A single idle pass is enough here, because the test expects the style to be ready
        // straight after setup.
        idle();
        assertNotNull(map.get().getStyle().getLayers("POWERGRID"));

        // The button shows the layer panel; this screen's tree has ten groups, against the page's
        // four.
        activity.findViewById(R.id.layersVisibleBtn).performClick();
        ExpandableListView tree = activity.findViewById(R.id.expandListView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layerExpandView).getVisibility());
        assertEquals(10, tree.getExpandableListAdapter().getGroupCount());

        activity.findViewById(R.id.searchStationBtn).performClick();
        View stationView = activity.findViewById(R.id.stationView);
        assertEquals(View.VISIBLE, stationView.getVisibility());
        ((EditText) stationView.findViewById(R.id.searchET)).setText("变电站");
        // This is a fixed wait of 50 passes of 10 ms rather than await. An empty list is true both
        // before and after the refused reply, so a condition could not tell the two apart.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        RecyclerView list = stationView.findViewById(R.id.gridRecycleView);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
