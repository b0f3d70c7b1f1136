/*
 * These Robolectric tests cover the main map activity: the layer panel and style switching, the
 * display-mode setting, the drawer menu and favourites, location fixes with the weather, the
 * energy map, and the meteorology and feedback entries. Each test calls open(). It sets Retrofit
 * up as on a device, starts the local backend, grants location permissions, builds the activity
 * and runs 2 s of main-looper time. The @After close() then tears down the last activity the
 * controller holds. click() advances the looper by 1 s so delayed UI work finishes. style() gets
 * the live map synchronously through map(). Tests that move the default time zone restore it in a
 * finally block.
 */
package com.obrinor.renrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.format.Time;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.energy.EnergyNearbySearchFragment;
import com.obrinor.energy.EnergySuggestFragment;
import com.obrinor.meteorology.AirqualityFragment;
import com.obrinor.meteorology.PhotovoltaicFragment;
import com.obrinor.meteorology.ThematicFragment;
import com.obrinor.renrevan.bean.IndoorFloorBean;
import com.obrinor.renrevan.favorite.CollectFragment;
import com.obrinor.renrevan.favorite.CollectLineFragment;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;
import com.obrinor.renrevan.feekback.PublishFeedBackActivity;
import com.obrinor.renrevan.fragment.MainMapFragment;
import com.obrinor.renrevan.fragment.SettingFragment;
import com.obrinor.renrevan.fragment.SettingMapDisplayFragment;
import com.obrinor.renrevan.widget.IndoorFloorSwtichView;
import com.obrinor.renrevan.weather.fragment.WeatherCitySaveFragment;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.repository.WeatherDataRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.TimeZone;

import server.LocalBackend;

/** The main map screen: its tools over the map, layers from the panel, the drawer menu and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class MainMapScreenTest {
    /**
     * The day and night style URLs that tests compare against the map's current style URL.
     */
    private static final String DAY = "aegis://styles/aegis/Streets-App-v2";
    private static final String NIGHT = "aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json";

    /**
     * Replaced on each open(), so close() and later lookups always act on the most recently
     * started activity.
     */
    private ActivityController<MainMapActivity> controller;

    private MainMapActivity open() throws Exception {
        AppScreensTest.retrofitAsOnDevice();
        LocalBackend.start();
        // Permissions are granted before the activity is built, so its start-up location request
        // is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainMapActivity.class).setup();
        // Advances 2 s of looper time so that start-up work posted with delays has run before a
        // test touches the screen.
        idle(2000);
        return controller.get();
    }

    /** The map's singletons let go of it as when the user backs out of the app. */
    @After
    public void close() {
        // Pause, stop and destroy run in lifecycle order. A test that already closed and reopened
        // the activity leaves the newest one here.
        controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        // Moves the shadow clock forward by ms and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RenreVan map(MainMapActivity activity) {
        // The one-element array lets the lambda store the map. If the callback has not run after
        // the idle, null is returned and style() fails with a NullPointerException.
        RenreVan[] map = {null};
        activity.getMapView().getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static Style style(MainMapActivity activity) {
        return map(activity).getStyle();
    }

    private static void click(MainMapActivity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of looper time after each click lets posted transitions and style loads
        // finish.
        idle(1000);
    }

    @Test
    public void layersAreSwitchedFromThePanelAndKeptOverStyleChanges() throws Exception {
        MainMapActivity activity = open();
        assertTrue(activity.getLastFragment() instanceof MainMapFragment);
        activity.findViewById(R.id.mmf_layer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mmf_layer_panel).getVisibility());
        // The first click turns the layer on: the preference becomes true, the seek bar shows and
        // the style switches to StreetsRoad-App-v2. The second click at the next step turns it off
        // again.
        click(activity, R.id.mmf_layer_still);
        assertTrue(SharedPreferencesUtil.isOpenStillMap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mmf_still_seekbar).getVisibility());
        assertEquals("aegis://styles/aegis/StreetsRoad-App-v2", style(activity).getUrl());
        click(activity, R.id.mmf_layer_still);

        // favourites and traffic on; the meteorology page changes the style and back again
        click(activity, R.id.mmf_layer_collect);
        click(activity, R.id.mmf_layer_net);
        // Opening the meteorology page and backing out swaps the style and back. The favourites
        // layer and the power-line visibility must survive both swaps.
        click(activity, R.id.mmf_meteorology);
        activity.onBackPressed();
        idle(1000);
        assertNotNull(style(activity).getLayer("collect-layer"));
        assertEquals("visible", style(activity).getLayer("power-line").getVisibility().getValue());
    }

    @Test
    public void savedNightStyleHoldsAtStartAndWhenTheSatelliteMapIsOff() throws Exception {
        // Saved before open(), so the activity reads night mode at start.
        SharedPreferencesUtil.saveSettingStyleNight(true);
        MainMapActivity activity = open();
        assertEquals(NIGHT, style(activity).getUrl());
        // Turning the layer on and then off must restore the night style, not the day one.
        click(activity, R.id.mmf_layer_still);
        click(activity, R.id.mmf_layer_still);
        assertEquals(NIGHT, style(activity).getUrl());
    }

    @Test
    public void displayModeAutoAndNightChangeTheMapAndLaterRestyles() throws Exception {
        MainMapActivity activity = open();
        activity.startFragment(SettingMapDisplayFragment.class);
        idle(100);
        TimeZone zone = TimeZone.getDefault();
        try { // local noon is day everywhere
            // The offset is 12 minus the current UTC hour, which puts local time at noon. For
            // example, at 15:00 UTC the offset is -3, so local time is 12:00. The result always
            // lies between -11 and 12, within ZoneOffset's range.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
            click(activity, R.id.btn_auto_daynight);
        } finally {
            // Restored in finally, so a failed click does not leave the shifted zone for later
            // tests.
            TimeZone.setDefault(zone);
        }
        assertEquals(DAY, style(activity).getUrl());
        click(activity, R.id.btn_night);
        assertEquals(NIGHT, style(activity).getUrl());
        activity.onBackPressed();
        // After night is chosen and the settings page is closed, switching the layer on and off
        // must return to night.
        click(activity, R.id.mmf_layer_still);
        click(activity, R.id.mmf_layer_still);
        assertEquals(NIGHT, style(activity).getUrl());
    }

    private static void slide(DrawerLayout drawer) { // the drawer slides as frames are drawn
        // 60 frames of 16 ms, about one second. Each computeScroll call moves the drawer's settle
        // animation one step forward.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    @Test
    public void drawerMenuOpensTheSettingsAndTheFavourites() throws Exception {
        MainMapActivity activity = open();
        activity.findViewById(R.id.mmf_menu).performClick();
        DrawerLayout drawer = activity.getDrawerLayout();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.btn_about_settings).performClick();
        idle(1000);
        assertTrue(activity.getLastFragment() instanceof SettingFragment);
        // The toggle writes the preference straight away, so its value flips without an idle.
        boolean before = SharedPreferencesUtil.isSettingAutoCheckUpdate();
        activity.findViewById(R.id.toggle_setting_auto_check_update).performClick();
        assertEquals(!before, SharedPreferencesUtil.isSettingAutoCheckUpdate());

        // Back closes the settings page. The drawer is then opened again to reach the favourites.
        activity.onBackPressed();
        activity.findViewById(R.id.mmf_menu).performClick();
        slide(drawer);
        activity.findViewById(R.id.btn_about_favorite).performClick();
        slide(drawer);
        assertTrue(activity.getLastFragment() instanceof CollectFragment);
        // Opening favourites from the drawer leaves the jump-to-favourites preference false.
        assertFalse(SharedPreferencesUtil.isJumpCollect());
    }

    /** A home saved from a place keeps the place's feature; a tap on it in the favourites opens its details. */
    @Test
    public void savedHomeFromAPlaceOpensItsDetails() throws Exception {
        MainMapActivity activity = open();
        CollectInfo home = new CollectInfo();
        home.setName("软件园");
        home.setAddress("思明区观日路");
        // The home entry is marked by type -2 together with the tag root_home.
        home.setType(-2);
        home.setTag("root_home");
        home.setCoordinate("118.117,24.47");
        // The GeoJSON point uses the same longitude and latitude as setCoordinate, in the same
        // longitude-first order.
        home.setFeature("{\"type\":\"Feature\",\"id\":\"p1\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[118.117,24.47]},"
                + "\"properties\":{\"name\":\"软件园\"}}");
        // Written to the database before the favourites page opens, so the page loads it.
        CollectDaoManager.getInstance(activity).addCollectlist(home);
        activity.findViewById(R.id.mmf_menu).performClick();
        slide(activity.getDrawerLayout());
        activity.findViewById(R.id.btn_about_favorite).performClick();
        slide(activity.getDrawerLayout());
        click(activity, R.id.rl_collect_home);
        assertTrue(activity.getLastFragment() instanceof PoiDetailFragment);
    }

    /** Deleting the only saved route in the favourites empties the list and shows the placeholder. */
    @Test
    public void deletingTheOnlySavedRouteShowsTheEmptyList() throws Exception {
        MainMapActivity activity = open();
        activity.findViewById(R.id.mmf_menu).performClick();
        slide(activity.getDrawerLayout());
        activity.findViewById(R.id.btn_about_favorite).performClick();
        slide(activity.getDrawerLayout());
        click(activity, R.id.tv_collect_line_list);
        View lines = null;
        // The route list is a child fragment of the favourites page. If it is missing, lines stays
        // null and the next call throws.
        for (Fragment page : activity.getLastFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof CollectLineFragment) {
                lines = page.getView();
            }
        }
        lines.findViewById(R.id.btn_collect_add).performClick();
        RecyclerView list = lines.findViewById(R.id.rv_collect_line);
        // The row's more button opens a popup with delete. Delete then opens a confirm dialog, and
        // getLatestDialog picks the newest each time.
        row(list, 0).findViewById(R.id.collect_point_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_collect_popup_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        assertEquals(View.VISIBLE, lines.findViewById(R.id.rl_collect_none).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void eachStartCentresOnTheFirstFixAndPlaysItsWeather() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The Etc/GMT names carry the reverse sign. At 03 UTC the zone is Etc/GMT-9, which is
        // UTC+9 and local noon. At 20 UTC it is Etc/GMT+8, which is UTC-8 and also noon.
        Time utc = new Time("UTC"); // the clock the animation reads, at local noon: sunny plays
        utc.setToNow();
        TimeZone.setDefault(TimeZone.getTimeZone((utc.hour < 12 ? "Etc/GMT-" : "Etc/GMT+") + Math.abs(12 - utc.hour)));
        try {
            for (int start = 0; start < 2; start++) { // the second start as from the launcher in the same process
                if (start > 0) {
                    // Closes the first start before the second open(), so the same static state
                    // carries into the next start.
                    close();
                }
                MainMapActivity activity = open();
                assertNotNull(style(activity).getLayers("BRIEF_BUILDING"));
                // Each start gets a different fix, so the camera check cannot pass on the position
                // left by the previous start.
                double lat = start == 0 ? 24.47 : 24.544, lon = start == 0 ? 118.117 : 118.128;
                Location fix = new Location(LocationManager.GPS_PROVIDER); // Xiamen, where the sun shines
                fix.setLatitude(lat);
                fix.setLongitude(lon);
                fix.setTime(System.currentTimeMillis());
                LocationManager manager = activity.getSystemService(LocationManager.class);
                // The provider is enabled before the fix is simulated; simulateLocation then
                // delivers the fix to the registered listeners.
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(manager).simulateLocation(fix);
                idle(1000);
                LatLng centre = map(activity).getCameraPosition().target;
                // A tolerance of 0.01 degrees allows for rounding in the camera target.
                assertEquals(lat, centre.getLatitude(), 0.01);
                assertEquals(lon, centre.getLongitude(), 0.01);

                TextView weather = activity.findViewById(R.id.mmf_weather);
                AppScreensTest.await(() -> weather.getText().toString().startsWith("晴"));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.mmf_weather_anim).getVisibility());

                // The layer is switched on and off again, so each pass ends with it off.
                click(activity, R.id.mmf_layer_still);
                assertNotNull(style(activity).getLayer("still_layer_id"));
                click(activity, R.id.mmf_layer_still);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void energyMapFromThePanelSearchesEnergy() throws Exception {
        MainMapActivity activity = open();
        click(activity, R.id.mmf_layer_energy);
        // Both the style name and the presence of the ENERGYGRID layers show that the energy map
        // is active.
        assertEquals(Constants.STYLE_NAME_ENERGY_MAP, style(activity).getName());
        assertNotNull(style(activity).getLayers("ENERGYGRID"));
        click(activity, R.id.mmf_search_box);
        assertTrue(activity.getLastFragment() instanceof EnergySuggestFragment);
        activity.onBackPressed();
        click(activity, R.id.mmf_nearby);
        assertTrue(activity.getLastFragment() instanceof EnergyNearbySearchFragment);
        close(); // a new start: the box is off, and so is the energy search
        // A fresh start leaves the energy box off, so the search box no longer opens the energy
        // suggestions. controller.get() reads the new activity, because open() replaced the
        // controller.
        click(open(), R.id.mmf_search_box);
        assertFalse(controller.get().getLastFragment() instanceof EnergySuggestFragment);
    }

    private static View row(RecyclerView list, int position) {
        // Width is exact and height at most 1920, so the list lays out its rows and the requested
        // view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void meteorologyPagesSavedCitiesAndFeedbackHaveEntries() throws Exception {
        MainMapActivity activity = open();
        // Parallel arrays: the button at ids[i] must open a fragment of class pages[i]. Each one
        // is closed with back and a 1 s idle before the next.
        int[] ids = {R.id.mmf_airquality, R.id.mmf_thematic, R.id.mmf_photovoltaic};
        Class<?>[] pages = {AirqualityFragment.class, ThematicFragment.class, PhotovoltaicFragment.class};
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            assertTrue(pages[i].isInstance(activity.getLastFragment()));
            activity.onBackPressed();
            idle(1000);
        }
        // Guangzhou saved; the weather page shows the default city and keeps it too
        WeatherDataRepository.getWeather(activity, "101280101", new WeatherDao(activity), true).toBlocking().single();
        click(activity, R.id.mmf_weather);
        click(activity, R.id.city_manage);
        assertTrue(activity.getLastFragment() instanceof WeatherCitySaveFragment);
        RecyclerView cities = activity.findViewById(R.id.rv_city_manager);
        // Two rows: the default city and the saved one. Clicking row 0 makes the weather page show
        // the expected city name.
        AppScreensTest.await(() -> cities.getAdapter().getItemCount() == 2);
        row(cities, 0).performClick();
        TextView city = activity.findViewById(R.id.city_name);
        AppScreensTest.await(() -> "广州".contentEquals(city.getText()));
        assertEquals("广州", city.getText().toString());
        activity.onBackPressed();

        click(activity, R.id.mmf_person);
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // The feedback entry is the last item of the personal grid; its text and the activity it
        // starts are both checked.
        View feedback = row(grid, grid.getAdapter().getItemCount() - 1);
        assertTrue(AppScreensTest.texts(feedback).contains("问题反馈"));
        feedback.performClick();
        // getNextStartedActivity returns the intent the click sent, without actually launching the
        // activity.
        assertEquals(PublishFeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void indoorFloorListShowsEachNewSetOfFloors() throws Exception {
        MainMapActivity activity = open();
        IndoorFloorSwtichView indoor = activity.findViewById(R.id.mmf_indoor);
        indoor.setVisibility(View.VISIBLE);
        ListView floors = indoor.findViewById(R.id.floorListView);
        // In both sets the list shows the floors in the reverse of the given order, with the
        // higher number on top.
        indoor.setData(Arrays.asList(new IndoorFloorBean(1, "F1", "A"), new IndoorFloorBean(2, "F2", "A")));
        idle(100);
        assertEquals("F2\nF1\n", AppScreensTest.texts(floors));
        // another building with as many floors
        indoor.setData(Arrays.asList(new IndoorFloorBean(-2, "B2", "B"), new IndoorFloorBean(-1, "B1", "B")));
        idle(100);
        assertEquals("B1\nB2\n", AppScreensTest.texts(floors));
    }
}
