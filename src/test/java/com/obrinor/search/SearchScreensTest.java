/*
 * Drives the search screens end to end inside MainMapActivity under Robolectric. Each test builds
 * a fresh activity with location permissions and opens pages on top of its fragment stack, either
 * through open() or by clicking the host's views. It then checks what the next page, the map,
 * toasts, dialogs and started activities show. Network results come from the local service started
 * in setUp, so checks on them poll with await(). texts() and row() find rows by their visible text
 * after forcing a tall layout, and closePages tears the activity down after every test.
 */
package com.obrinor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.graphics.PointF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.style.layers.CircleLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.module.IAppModuleManager;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.energy.EnergyAroundFragment;
import com.obrinor.energy.EnergyNearbySearchFragment;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.energy.EnergySearchResultFragment;
import com.obrinor.search.fragment.AroundSuggestFragment;
import com.obrinor.search.fragment.NearbySearchFragment;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.search.fragment.PoiSortSearchFragment;
import com.obrinor.search.fragment.SearchResultFragment;
import com.obrinor.search.fragment.SuggestionFragment;
import com.obrinor.search.fragment.model.NearbySearchModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The search screens as the main activity hosts them: over its map, opened from its pages, with its module managers. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    private static final LatLonPoint STATION = new LatLonPoint(24.4700, 118.1170);

    /**
     * The controller drives the lifecycle: pause and resume in one test, full teardown in
     * closePages; host is its activity.
     */
    private ActivityController<MainMapActivity> controller;
    private MainMapActivity host;

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        // Granted before the activity is built, so it starts with location access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // ClickUtil keeps the time of the last tap of earlier tests: an hour on, no tap here is a double tap
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // setup() runs create, start and resume and makes the activity visible; idling two seconds
        // lets its startup work run before any test step.
        controller = Robolectric.buildActivity(MainMapActivity.class).setup();
        host = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void closePages() { // closed pages let go of the navigation engine, which later tests share
        // Removes every page above the root before the lifecycle teardown.
        host.removeFragmentsWithoutRoot();
        controller.pause().stop().destroy();
    }

    @Test
    public void typedTipsThenResultsAndTheSearchStaysInHistory() throws Exception {
        // The main page's search box opens SuggestionFragment as the new top page.
        host.findViewById(com.obrinor.renrevan.R.id.mmf_search_box).performClick();
        idle();
        SuggestionFragment suggestion = (SuggestionFragment) host.getLastFragment();
        TextView box = suggestion.findViewById(R.id.et_searchbar);
        // Submitting an empty box only shows a toast; the suggestion page stays on top.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("查询内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(host.getLastFragment() == suggestion);

        // Typing starts the tip request; await polls until the list has rows.
        box.setText("五缘湾");
        RecyclerView tips = suggestion.findViewById(R.id.rcy_search_result);
        await(() -> tips.getAdapter().getItemCount() > 0);
        assertTrue(texts(tips).toString(), texts(tips).contains("五缘湾湿地公园"));
        row(tips, "五缘湾湿地公园").performClick(); // a tip with a place opens its detail
        idle();
        PoiDetailFragment detail = (PoiDetailFragment) host.getLastFragment();
        assertEquals("五缘湾湿地公园", ((TextView) detail.findViewById(R.id.tv_poi_name)).getText().toString());
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap at once is taken as a double tap

        // search_start runs the typed text as a full search and opens the results page.
        suggestion.findViewById(R.id.search_start).performClick();
        idle();
        SearchResultFragment results = (SearchResultFragment) host.getLastFragment();
        RecyclerView list = results.findViewById(R.id.id_stickynavlayout_innerscrollview);
        await(() -> texts(list).contains("五缘湾湿地公园"));
        row(list, "五缘湾湿地公园").performClick(); // a result row opens the place, its 路线 button plans
        idle();
        assertTrue(host.getLastFragment() instanceof PoiDetailFragment);
        host.onBackPressed();

        // Back from the results to the suggestion page; the box is emptied and the activity paused
        // and resumed before the history list is read.
        host.onBackPressed();
        box.setText("");
        controller.pause().resume();
        RecyclerView history = suggestion.findViewById(R.id.rcy_search_history);
        assertTrue(texts(history).toString(), texts(history).contains("五缘湾"));
        assertTrue(history.isShown()); // an empty box shows the history
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A history row's item_route button opens the route page, matched by its simple class
        // name.
        row(history, "五缘湾湿地公园").findViewById(R.id.item_route).performClick();
        idle();
        assertEquals("RouteFragment", host.getLastFragment().getClass().getSimpleName());
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(history, "五缘湾湿地公园").performClick();
        idle();
        assertTrue(host.getLastFragment() instanceof PoiDetailFragment);
        host.onBackPressed();
        // Clearing the history asks for confirmation in a dialog; the list is empty only after the
        // dialog's submit button is clicked.
        suggestion.findViewById(R.id.tv_clear_history).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(com.obrinor.renrevan.R.id.tv_dialog_submit).performClick();
        idle();
        assertEquals(0, history.getAdapter().getItemCount());

        Bundle picking = new Bundle(); // a route point picker shows the tips, without their 路线 button
        picking.putString("aegis.action.FROM", "route");
        // The aegis.action.FROM extra set to route makes this second SuggestionFragment the
        // picker.
        TextView pickerBox = open(new SuggestionFragment(), picking).findViewById(R.id.et_searchbar);
        pickerBox.setText("五缘湾");
        RecyclerView pickerTips = host.getLastFragment().findViewById(R.id.rcy_search_result);
        await(() -> texts(pickerTips).contains("五缘湾湿地公园"));
        assertEquals(View.VISIBLE, row(pickerTips, "五缘湾湿地公园").getVisibility());
        assertEquals(View.GONE, row(pickerTips, "五缘湾湿地公园").findViewById(R.id.item_route).getVisibility());
    }

    @Test
    public void tappedResultMarkerOpensItsPlace() throws Exception {
        open(new SearchResultFragment(), keywordArgs("五缘湾"));
        RenreVan[] map = {null};
        // Index 1 is used, so the test needs at least two markers on the map; marker 0 is never
        // tapped.
        host.getMapView().getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null && map[0].getMarkers().size() > 1);
        Marker marker = map[0].getMarkers().get(1);
        // Converts the marker's position to screen pixels and sends a bare ACTION_UP there as the
        // tap.
        PointF at = map[0].getProjection().toScreenLocation(marker.getPosition());
        host.getMapView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        idle();
        PoiDetailFragment detail = (PoiDetailFragment) host.getLastFragment();
        // The test expects the marker's title to equal the POI id in the detail page's PoiItem
        // argument.
        assertEquals(marker.getTitle(), detail.getArguments().<PoiItem>getParcelable("PoiItem").getPoiId());
    }

    @Test
    public void resultListLoadsTheNextPageAndAnEmptyResultGoesBack() throws Exception {
        SearchResultFragment results = open(new SearchResultFragment(), keywordArgs("厦门"));
        RecyclerView list = results.findViewById(R.id.id_stickynavlayout_innerscrollview);
        await(() -> list.getAdapter().getItemCount() > 1);
        // Eleven items are the first page of ten plus the footer row; SearchJobsTest checks the
        // ten-per-page size.
        assertEquals(11, list.getAdapter().getItemCount());
        texts(list); // every row laid out: the footer row asks for the next page
        // Any count above 11 means page 2 has arrived.
        await(() -> list.getAdapter().getItemCount() > 11);
        for (String name : texts(list)) {
            assertFalse(name, name.contains("加油站"));
        }

        // A search without hits must close its own page, returning to the earlier results page,
        // and toast 查询无结果.
        open(new SearchResultFragment(), keywordArgs("不存在的地方"));
        await(() -> host.getLastFragment() == results);
        assertEquals("查询无结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbyCategoryPickListsThatKindAroundThePlace() throws Exception {
        NearbySearchFragment nearby = open(new NearbySearchFragment(), placeArgs());
        // type_item_more opens the full category grid on top of the nearby page.
        nearby.findViewById(R.id.type_item_more).performClick();
        idle();
        PoiSortSearchFragment sort = (PoiSortSearchFragment) host.getLastFragment();
        RecyclerView grid = sort.findViewById(R.id.rcy_all_poi_sort_grid);
        layout(grid);
        // Clicks the first visible 加油站 sort name; cells whose name view is hidden are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_sort_name);
            if (name.getVisibility() == View.VISIBLE && "加油站".contentEquals(name.getText())) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        idle();
        // Picking from the grid opened by the nearby page opens a results page rather than only
        // returning a value.
        SearchResultFragment results = (SearchResultFragment) host.getLastFragment();
        RecyclerView list = results.findViewById(R.id.id_stickynavlayout_innerscrollview);
        await(() -> list.getAdapter().getItemCount() > 1);
        List<String> names = texts(list);
        // The list must hold that station and no 充电站 row, showing the search used the picked kind.
        assertTrue(names.toString(), names.contains("中国石化湖滨南路加油站"));
        for (String name : names) {
            assertFalse(name, name.contains("充电站"));
        }
    }

    @Test
    public void aroundSuggestionsAskedFromTheNearbyScreen() throws Exception {
        NearbySearchFragment nearby = open(new NearbySearchFragment(), placeArgs());
        // The nearby page's top bar opens the around-suggest page, whose tips must include a
        // charging station near the place.
        nearby.findViewById(R.id.top_search_bar).performClick();
        idle();
        AroundSuggestFragment around = (AroundSuggestFragment) host.getLastFragment();
        ((TextView) around.findViewById(R.id.et_searchbar)).setText("充电站");
        RecyclerView tips = around.findViewById(R.id.rcy_search_result);
        await(() -> texts(tips).contains("会展中心充电站"));
    }

    @Test
    public void poiDetailShowsTheAddressKeepsTheFavouriteAndHandsTheRouteOn() throws Exception {
        Bundle args = placeArgs();
        args.putParcelable("current_location", new LatLonPoint(24.5346, 118.1353)); // where I stand, in Huli
        PoiDetailFragment detail = open(new PoiDetailFragment(), args);
        // The address comes from a lookup, so the test polls until it mentions 思明区.
        await(() -> ((TextView) detail.findViewById(R.id.tv_address)).getText().toString().contains("思明区"));
        assertEquals("厦门站", ((TextView) detail.findViewById(R.id.tv_poi_name)).getText().toString());
        Style[] style = {null};
        await(() -> { // the district's outline on the map
            // getMapAsync runs again on every poll, so the style is re-read until the source named
            // poi_detail_area_source_id appears.
            host.getMapView().getMapAsync(map -> style[0] = map.getStyle());
            return style[0] != null && style[0].getSource("poi_detail_area_source_id") != null;
        });

        // getParcelable returns the same AddressItem object that placeArgs stored, since this
        // Bundle was never parcelled.
        AddressItem place = args.getParcelable("AddressItem");
        IAppModuleManager app = ModuleManager.getAppModuleManager();
        // Each click on ll_favorite flips the place's collected state as the app module manager
        // reports it, from off to on and back.
        detail.findViewById(R.id.ll_favorite).performClick();
        assertTrue(app.hasCollected("厦门站", place, false));
        detail.findViewById(R.id.ll_favorite).performClick();
        assertFalse(app.hasCollected("厦门站", place, false));

        detail.findViewById(R.id.ll_route_go).performClick();
        idle();
        NodeFragment route = host.getLastFragment();
        assertEquals("RouteFragment", route.getClass().getSimpleName());
        // The route page receives the place as end_loc; its longitude must match STATION's to
        // within 1e-6.
        NaviPoi end = route.getArguments().getParcelable("end_loc");
        assertEquals("厦门站", end.getName());
        assertEquals(118.117, end.getLongitude(), 1e-6);
        // car_tag_left's distance text is filled once a route is planned; waiting for it lets
        // planning finish before the started-activity check.
        TextView planned = host.findViewById(R.id.car_tag_left).findViewById(R.id.tv_route_scheme_distance);
        await(() -> planned.getText().length() > 0);
        idle();
        assertNull(shadowOf(host).getNextStartedActivity()); // a route plan starts no navigation

        host.onBackPressed();
        idle();
        detail.findViewById(R.id.ll_navi_go).performClick();
        // peek waits without taking the intent; get then takes it, and the regex strips everything
        // up to the last dot so only the class name is compared.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("NavigationActivity", shadowOf(host).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    @Test
    public void aPlaceWhoseIdIsNoLongerFoundKeepsItsDetail() throws Exception {
        Bundle args = placeArgs();
        ((AddressItem) args.getParcelable("AddressItem")).setPoiId("B9999"); // a place the service no longer has
        PoiDetailFragment detail = open(new PoiDetailFragment(), args);
        // Thirty fixed rounds of idling and 20 ms sleeps give the failed lookup time to come back;
        // the name must still be the one from the arguments.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("厦门站", ((TextView) detail.findViewById(R.id.tv_poi_name)).getText().toString());
        detail.findViewById(R.id.ll_nearby).performClick(); // what is around it
        idle();
        assertTrue(host.getLastFragment() instanceof NearbySearchFragment);
    }

    @Test
    public void tappedEquipmentOnTheMapShowsTheAddressOfItsPlace() throws Exception {
        Bundle args = placeArgs();
        ((AddressItem) args.getParcelable("AddressItem")).setPoiId("B9999"); // no address from a lookup
        PoiDetailFragment detail = open(new PoiDetailFragment(), args);
        RenreVan[] map = {null};
        host.getMapView().getMapAsync(m -> map[0] = m);
        // The style must be loaded before a source and layer can be added to it.
        await(() -> map[0] != null && map[0].getStyle() != null);
        // One point feature carrying an sbmc property, drawn by a circle layer, a little east of
        // the station.
        JsonObject equipment = new JsonObject();
        equipment.addProperty("sbmc", "厦禾10kV开关站");
        Point at = Point.fromLngLat(118.125, 24.475);
        map[0].getStyle().addSource(new GeoJsonSource("equipment", Feature.fromGeometry(at, equipment)));
        map[0].getStyle().addLayer(new CircleLayer("equipment", "equipment"));
        // the main map's own tap handler, added first, takes a tap on a named point: ask the page's
        ReflectionHelpers.<RenreVan.OnMapClickListener>getField(detail, "mOnMapClickListener")
                .onMapClick(new LatLng(at.latitude(), at.longitude()));
        // The page shows the point's sbmc value as its name at once, without idling; the address
        // follows from a lookup.
        assertEquals("厦禾10kV开关站", ((TextView) detail.findViewById(R.id.tv_poi_name)).getText().toString());
        TextView address = detail.findViewById(R.id.tv_address);
        await(() -> address.getText().toString().contains("思明区"));
    }

    @Test
    public void energySearchIsRefusedWithoutTheSdkTokenAndKeepsItsOwnHistory() throws Exception {
        EnergyNearbySearchFragment nearby = open(new EnergyNearbySearchFragment(), placeArgs());
        // The energy nearby page hides the general types layout; type_item_1_2 is the 变电站 entry.
        assertEquals(View.GONE, nearby.findViewById(R.id.types_layout).getVisibility());
        View substation = nearby.findViewById(R.id.type_item_1_2);
        assertEquals("变电站", ((TextView) substation.findViewById(R.id.type_item_name)).getText().toString());
        substation.performClick();
        idle();
        EnergySearchResultFragment results = (EnergySearchResultFragment) host.getLastFragment();
        RecyclerView list = results.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Fixed rounds give the request time to finish; unlike the ordinary results page, this one
        // stays on top with only its loading row.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(host.getLastFragment() == results);
        assertEquals(texts(list).toString(), 1, list.getAdapter().getItemCount()); // the loading row alone

        host.onBackPressed();
        idle();
        nearby.findViewById(R.id.top_search_bar).performClick();
        idle();
        EnergyAroundFragment around = (EnergyAroundFragment) host.getLastFragment();
        TextView box = around.findViewById(R.id.et_searchbar);
        // The hint names the place given by placeArgs.
        assertEquals("搜索 厦门站 周边电力设备", box.getHint().toString());
        box.setText("环网柜");
        // Submitting from the keyboard opens the energy results page, and the keyword must lead
        // the energy history.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(host.getLastFragment() instanceof EnergySearchResultFragment);
        SearchHistoryInfo kept = NearbySearchModel.getInstance(host).getEnergyHistoryInfos().get(0);
        assertEquals("环网柜", kept.getKeyword());
    }

    /**
     * Arguments for a results page: the suggestion-search action under aegis.action.KEY, the
     * keyword under poi_sort_name, city 350200, and the station as both the current location and
     * the place.
     */
    private Bundle keywordArgs(String keyword) {
        Bundle args = new Bundle();
        args.putString("aegis.action.KEY", "aegis.action.SUGGESTION_SEARCH");
        args.putString("poi_sort_name", keyword);
        args.putString("intent_city", "350200");
        args.putParcelable("current_location", STATION);
        args.putParcelable("AddressItem", placeArgs().getParcelable("AddressItem"));
        return args;
    }

    /**
     * A place named 厦门站 with id B0001 at STATION; tests change its id through the object that
     * getParcelable returns.
     */
    private static Bundle placeArgs() {
        AddressItem item = new AddressItem();
        item.setFeatureName("厦门站");
        item.setPoiId("B0001");
        item.setLatitude(STATION.getLatitude());
        item.setLongitude(STATION.getLongitude());
        Bundle args = new Bundle();
        args.putParcelable("AddressItem", item);
        args.putParcelable("current_location", STATION);
        return args;
    }

    @SuppressWarnings("unchecked")
    private <T extends NodeFragment> T open(T fragment, Bundle args) {
        fragment.setArguments(args == null ? new Bundle() : args);
        host.getLastFragment().startFragment(fragment);
        idle();
        return fragment;
    }

    /** The texts that the list shows, after a layout pass tall enough for every row. */
    private static List<String> texts(View view) {
        // An exact 20000-pixel height lets the RecyclerView bind every row at once, including rows
        // below a normal screen; the next-page test relies on this to bind its footer row.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        }
        List<String> out = new ArrayList<>();
        // Walks depth first, keeping the text of each visible, non-empty TextView; hidden
        // TextViews are skipped, but hidden containers are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(RecyclerView list, String text) {
        // Only children that are already bound count, so callers lay the list out first; on
        // failure the message lists what the list does show.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /**
     * Unlike the helper in SearchJobsTest, this one idles after every view, not only after
     * ViewGroups.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Each round idles the looper by 100 ms of virtual time and sleeps 20 ms, for up to 15
        // seconds of real time; the final assertion makes a timeout fail with "timed out".
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        // Advances the clock by 100 ms, so tasks posted with short delays run too, not only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
