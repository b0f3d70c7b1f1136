/*
 * Exercises the search module's jobs under Robolectric against a local backend that
 * ServicesTestSupport starts before each test. Asynchronous searches report through callbacks into
 * an AtomicReference, and ServicesTestSupport.await blocks on it. UI work is driven by two
 * helpers: idle() runs the main-looper tasks that are due, and layout() measures and lays out a
 * view at a fixed 1080-pixel width so RecyclerViews bind their rows. Several tests centre their
 * searches on the shared STATION point and city code 350200, with fullText and keyword wrapping
 * the two search entry points.
 */
package com.obrinor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.NodeFragmentStackTest;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.widget.LoadMoreFooterView;
import com.obrinor.search.adapter.AdapterWrapperHelper;
import com.obrinor.search.adapter.PoiSearchResultAdapter;
import com.obrinor.search.bean.suggest.Member;
import com.obrinor.search.bean.suggest.Team;
import com.obrinor.search.energy.search.ElecSearch;
import com.obrinor.search.fragment.PoiSortSearchFragment;
import com.obrinor.search.fragment.model.NearbySearchModel;
import com.obrinor.search.fragment.model.NearbySearchRequest;
import com.obrinor.search.fragment.model.SearchResultModel;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.widget.PoiDetailContentView;
import com.renrevan.api.offline.search.offline.OfflineSearchDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The search jobs that compile so far, against the local server (POIs of Xiamen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchJobsTest {
    /** 厦门站 */
    private static final LatLonPoint STATION = new LatLonPoint(24.4700, 118.1170);

    /** The page that opens the search screens and keeps what they hand back. */
    public static class Opener extends NodeFragment {
        /**
         * Stays -1 until onFragmentResult runs, so a test can tell that no result has arrived yet.
         */
        int requestCode = -1;
        int resultCode;
        Bundle data;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The page shows the app's progress-dialog layout; no test inspects this page's own
            // views.
            setContentView(com.obrinor.renrevan.R.layout.widget_dialog_progress);
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // Keeps only the latest result, overwriting any earlier one; the tests read these
            // fields directly after idle().
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The offline test calls this again in a finally block after pointing the service
        // elsewhere, so startBackend is also the way back to the local service.
        ServicesTestSupport.startBackend();
        // Initialised with the Robolectric application before any test step touches shared
        // preferences.
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryPickGoesBackToTheOpener() {
        // Borrows the host activity of the fragment-stack test; idle() after startFragment lets
        // the queued transaction run before the picker is pushed on top.
        NodeFragmentStackTest.StackActivity activity =
                Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
        Opener root = new Opener();
        activity.startFragment(root);
        idle();
        PoiSortSearchFragment sort = new PoiSortSearchFragment();
        // Request code 100 is what Opener.requestCode must hold once a category is picked.
        root.startFragmentForResult(sort, 100);
        idle();
        RecyclerView grid = sort.findViewById(R.id.rcy_all_poi_sort_grid);
        // The grid has no child views until it is measured and laid out, so getChildAt(0) would be
        // null without this.
        layout(grid);
        assertEquals("美食", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Child 0 is the first group's heading, 美食; clicking it must deliver no result, which the
        // unchanged -1 request code shows.
        View title = grid.getChildAt(0);
        title.performClick();
        idle();
        assertEquals(-1, root.requestCode);
        View gasStation = null;
        // Looks through every bound cell for a visible sort name equal to 加油站; cells with a hidden
        // tv_sort_name are skipped, and if several match the last one wins.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_sort_name);
            if (name.getVisibility() == View.VISIBLE && "加油站".contentEquals(name.getText())) {
                gasStation = grid.getChildAt(i);
            }
        }
        assertNotNull(gasStation);
        gasStation.performClick();
        idle();
        // A pick hands back code 100, result code -1 (the value of Activity.RESULT_OK) and the
        // name under select_poi_sort, and the picker closes so Opener is the top page again.
        assertEquals(100, root.requestCode);
        assertEquals(-1, root.resultCode);
        assertEquals("加油站", root.data.getString("select_poi_sort"));
        assertTrue(root.isLastFragment());
    }

    @Test
    public void detailSheetListsTheChosenKindAroundThePoi() throws Exception {
        // Builds the detail sheet directly, without a fragment; after init(false) the test expects
        // child 0 to be the kinds list and child 1 the results list.
        PoiDetailContentView nearby = new PoiDetailContentView(RuntimeEnvironment.getApplication());
        nearby.setPoiItem(new PoiItem("B0001", STATION, "厦门站", "思明区厦禾路900号"));
        nearby.init(false);
        RecyclerView kinds = (RecyclerView) nearby.getChildAt(0);
        RecyclerView results = (RecyclerView) nearby.getChildAt(1);
        layout(nearby);
        View gasKind = null;
        for (int i = 0; i < kinds.getChildCount(); i++) {
            if ("加油站".contentEquals(((TextView) kinds.getChildAt(i).findViewById(R.id.item_name)).getText())) {
                gasKind = kinds.getChildAt(i);
            }
        }
        assertNotNull(gasKind);
        // Clicking a kind starts an asynchronous search; awaitItems polls until the results
        // adapter has rows or 15 seconds pass.
        gasKind.performClick();
        awaitItems(results);
        // A second layout gives the newly arrived rows views before results.getChildAt(0) is read.
        layout(nearby);
        List<String> names = new ArrayList<>();
        // last starts at -1 so the first distance, at least 0, passes; each later one must be no
        // smaller, so the list must be nearest first and within 3000 metres.
        double last = -1;
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            PoiItem poi = ((com.obrinor.search.adapter.PoiDetailSearchAdapter) results.getAdapter()).getItem(i);
            double d = distance(STATION, poi.getLatLonPoint());
            assertTrue(poi.getTitle() + " " + d, d <= 3000 && d >= last);
            last = d;
            names.add(poi.getTitle());
        }
        // Without this check the name loop below would pass on an empty list.
        assertFalse(names.isEmpty());
        for (String name : names) {
            assertTrue(name, name.contains("加油站"));
        }
        assertEquals(names.get(0), ((TextView) results.getChildAt(0).findViewById(R.id.search_item_name)).getText().toString());
    }

    @Test
    public void keywordSearchAndReverseGeocodeOfTheModule() throws Exception {
        // A null handler is enough for keywordSearch, whose result comes through the listener
        // given in keyword(); geocode below replies through a real handler.
        SearchModuleUtils utils = new SearchModuleUtils(RuntimeEnvironment.getApplication(), null);
        PoiResult found = keyword(utils, "厦门");
        assertTrue(found.getPois().size() > 1);
        for (PoiItem poi : found.getPois()) {
            assertTrue(poi.getTitle(), poi.getTitle().contains("厦门"));
        }
        List<PoiItem> none = keyword(utils, "不存在的地方").getPois();
        // A search without hits may give either null or an empty list; both are accepted.
        assertTrue(none == null || none.isEmpty());

        final AtomicReference<Message> reply = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the one passed to
                // handleMessage after the call and its fields could be cleared before the test
                // reads them.
                reply.set(Message.obtain(msg));
            }
        };
        new SearchModuleUtils(RuntimeEnvironment.getApplication(), handler).geocode(STATION);
        Message message = ServicesTestSupport.await(reply);
        // The reply must carry the success code in what and the RegeocodeResult in obj.
        assertEquals(SearchModuleUtils.MSG_REGEOCODE_SUCCESS, message.what);
        String address = ((RegeocodeResult) message.obj).getRegeocodeAddress().getFormatAddress();
        assertTrue(address, address.contains("思明区"));
    }

    @Test
    public void fullTextResultsComeInPagesOfTen() throws Exception {
        // Page numbers start at 1.
        com.obrinor.search.bean.PoiResult first = fullText(1);
        com.obrinor.search.bean.PoiResult second = fullText(2);
        // The 厦门 search must fill page 1 with exactly 10 items and report two pages.
        assertEquals(10, first.getPois().size());
        assertEquals(2, first.getPageCount());
        assertFalse(second.getPois().isEmpty());
        // Compares each pair across the two pages; a repeated POI id would mean page 2 overlaps
        // page 1.
        for (PoiItem poi : second.getPois()) {
            for (PoiItem earlier : first.getPois()) {
                assertFalse(poi.getTitle(), poi.getPoiId().equals(earlier.getPoiId()));
            }
        }
    }

    @Test
    public void withoutTheServiceResultsComeFromTheCitysOfflineData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the offline data manager's singleton with a map path under the app's files
        // directory; the returned instance is not kept.
        OfflineSearchDataManager.getInstance(app, new File(app.getFilesDir(), "offline/map").getPath(), null);
        // The city folder is named by the same code that fullText passes to setCity, under the
        // external vmap directory.
        File city = new File(app.getExternalFilesDir("vmap"), "350200");
        city.mkdirs();
        // Tab-separated data: a header row starting with # and then two POI rows, only one of
        // which has 加油站 in its name and kind.
        Files.write(new File(city, "m3.ans").toPath(), String.join("\n",
                "#\t20240601\t117.8,24.3,118.5,24.9",
                "X1\t湖滨加油站\t\t湖滨南路1号\t\t350203\t10100\t加油站\t118.1000\t24.4800\t",
                "X2\t厦门站\t\t厦禾路900号\t\t350203\t15020\t火车站\t118.1170\t24.4700\t").getBytes(StandardCharsets.UTF_8));
        Constants.initServiceUrl("http://127.0.0.1:1"); // nothing answers there
        com.obrinor.search.bean.PoiResult found;
        // finally restores the local backend even if the search throws, so later tests do not keep
        // the unreachable service address.
        try {
            found = fullText("加油站", 1);
        } finally {
            ServicesTestSupport.startBackend();
        }
        // A single hit, 湖滨加油站, shows the result came from the rows written above, filtered by the
        // keyword.
        assertEquals(1, found.getPois().size());
        assertEquals("湖滨加油站", found.getPois().get(0).getTitle());
    }

    @Test
    public void resultListAsksForEachPageOnceAndStopsAfterTheLast() {
        // The adapter gets a main-looper handler, STATION and a null third argument, plus the
        // footer view the paging wrapper shows while more pages may come.
        PoiSearchResultAdapter adapter = new PoiSearchResultAdapter(new Handler(Looper.getMainLooper()), STATION, null);
        adapter.setLoadMoreFooterView(new LoadMoreFooterView(RuntimeEnvironment.getApplication()));
        AdapterWrapperHelper paging = new AdapterWrapperHelper(null, adapter);
        // An int array so the anonymous callback can count load-more requests.
        final int[] requests = {0};
        paging.setLoadMoreCallback(new AdapterWrapperHelper.ILoadMoreCallback() {
            @Override
            public void loadMoreCallback() {
                requests[0]++;
            }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(paging.getWrapperAdapter());
        // The first layout shows only the footer, which fires one load-more request.
        layout(list);
        assertEquals(1, requests[0]);
        // A second layout while that request is still open must not ask again.
        layout(list);
        assertEquals(1, requests[0]);

        List<PoiItem> page = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            page.add(new PoiItem("P" + i, STATION, "地点" + i, "地址"));
        }
        // Three rows plus the footer make 4 items; loadMoreResult(true) ends the pending request,
        // and with the footer back on screen the next layout asks for page 2.
        adapter.addAll(page);
        paging.loadMoreResult(true);
        layout(list);
        assertEquals(2, requests[0]);
        assertEquals(4, paging.getWrapperAdapter().getItemCount());

        // loadMoreResult(false) marks the last page: the footer goes, leaving the 3 rows, and
        // later layouts ask for nothing more.
        paging.loadMoreResult(false);
        layout(list);
        assertEquals(3, paging.getWrapperAdapter().getItemCount());
        assertEquals(2, requests[0]);
    }

    @Test
    public void nearbyHistoryKeepsOneRowPerKeywordNewestFirstAndTenAtMost() throws Exception {
        NearbySearchModel model = NearbySearchModel.getInstance(RuntimeEnvironment.getApplication());
        // Empties the history table first so rows saved by earlier tests do not count.
        com.obrinor.search.db.GreenDaoManager.getInstance(RuntimeEnvironment.getApplication())
                .getDaoSession().getSearchHistoryInfoDao().deleteAll();
        // Saves eleven keywords, 词0 to 词10; the 2 ms sleep gives each a distinct time so
        // newest-first order is defined.
        for (int i = 0; i < 11; i++) {
            model.saveNearSearchHistory("词" + i);
            Thread.sleep(2);
        }
        // Saving 词3 again must move it to the front instead of adding a second row.
        model.saveNearSearchHistory("词3");
        List<SearchHistoryInfo> history = model.getHistoryInfos();
        // Of eleven distinct keywords only ten remain, with 词3 first and then 词10, the newest of
        // the rest.
        assertEquals(10, history.size());
        assertEquals("词3", history.get(0).getKeyword());
        assertEquals("词10", history.get(1).getKeyword());
        int threes = 0;
        for (SearchHistoryInfo info : history) {
            threes += "词3".equals(info.getKeyword()) ? 1 : 0;
        }
        assertEquals(1, threes);
        // Nearby keywords must not show up in the separate energy history.
        assertTrue(model.getEnergyHistoryInfos().isEmpty());
    }

    @Test
    public void energySearchWithoutSignInFindsNothing() throws Exception {
        final AtomicReference<List<PoiItem>> found = new AtomicReference<>();
        // No sign-in happens in this test; the callback must still run, and with an empty list.
        new ElecSearch().energyKeywordSearch("变电站", 1, new ElecSearch.OnElecEquipSearchListener() {
            @Override
            public void onElecEquipSearch(ArrayList<PoiItem> list) {
                found.set(list);
            }
        });
        assertTrue(ServicesTestSupport.await(found).isEmpty());
    }

    @Test
    public void aSuggestionGroupCrossesAParcelWithItsRows() {
        Tip tip = new Tip();
        tip.setName("五缘湾湿地公园");
        List<Member> members = new ArrayList<>();
        members.add(new Member("五缘湾湿地公园", "湖里区", tip));
        Parcel parcel = Parcel.obtain();
        new Team("景点", members).writeToParcel(parcel, 0);
        // Rewinds the parcel; reading from the write position would find no data.
        parcel.setDataPosition(0);
        Team back = Team.CREATOR.createFromParcel(parcel);
        assertEquals("景点", back.title);
        assertEquals("湖里区", back.members.get(0).memo);
        assertEquals("五缘湾湿地公园", back.members.get(0).tip.getName());
    }

    /**
     * Page-only overload that always searches for 厦门.
     */
    private static com.obrinor.search.bean.PoiResult fullText(int page) throws Exception {
        return fullText("厦门", page);
    }

    /**
     * Builds a nearby request centred on STATION in city 350200 and blocks until the callback
     * hands over the result; the callback's int argument is ignored.
     */
    private static com.obrinor.search.bean.PoiResult fullText(String keyword, int page) throws Exception {
        NearbySearchRequest request = new NearbySearchRequest();
        request.setKeyword(keyword);
        request.setPoint(STATION);
        request.setCity("350200");
        request.setPageNum(page);
        final AtomicReference<com.obrinor.search.bean.PoiResult> result = new AtomicReference<>();
        SearchResultModel.getInstance(RuntimeEnvironment.getApplication()).nearbyPoiSearch(request,
                new SearchResultModel.NearbyPoiSearchCallback() {
                    @Override
                    public void onNearbyPoiSearchResult(com.obrinor.search.bean.PoiResult poiResult, int i) {
                        result.set(poiResult);
                    }
                });
        return ServicesTestSupport.await(result);
    }

    private static PoiResult keyword(SearchModuleUtils utils, String keyword) throws Exception {
        final AtomicReference<PoiResult> result = new AtomicReference<>();
        // Only onPoiSearched fills the result; onPoiItemSearched is left empty.
        utils.keywordSearch(keyword, "350200", 1, true, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                result.set(poiResult);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        return ServicesTestSupport.await(result);
    }

    /**
     * Polls for up to 15 seconds, running due main-looper tasks and sleeping 10 ms each round; on
     * timeout it returns without failing, leaving the caller's assertions to report the empty
     * list.
     */
    private static void awaitItems(RecyclerView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        float[] out = new float[1];
        // distanceBetween writes the distance in metres into out[0]; a longer array would also
        // receive bearings.
        android.location.Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), out);
        return out[0];
    }

    /**
     * Exactly 1080 wide and at most 4000 high, then laid out at the measured height; only
     * ViewGroups get an idle() so their posted binding work runs.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        if (view instanceof ViewGroup) {
            idle();
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
