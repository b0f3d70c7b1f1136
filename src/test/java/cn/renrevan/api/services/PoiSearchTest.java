/*
 * Drives PoiSearch and Inputtips against the local backend started in setUp and checks the results
 * they hand to their listeners. The POI, single-item and full-text listeners all write their
 * result and code into one shared AtomicReference. next() waits on that slot through
 * ServicesTestSupport.await and then clears it, so each search must be followed by exactly one
 * next() before the next search starts, or a stale reply could be read. The last test builds a
 * request URL directly, to check that query values reach the URL intact instead of splitting into
 * extra parameters.
 */
package cn.renrevan.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.help.Inputtips;
import cn.renrevan.api.services.help.InputtipsQuery;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.api.services.poisearch.FtsResult;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** POI search (keyword, around, polygon, id, full text) and input tips through the SDK and the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiSearchTest {

    /**
     * Holds the latest {result, code} pair from whichever listener fired; next() resets it to null
     * after each read so the following search's answer is not confused with the previous one.
     */
    private final AtomicReference<Object[]> reply = new AtomicReference<>();
    /**
     * Rebuilt before each test with a keyword query in Xiamen; the tests replace its query or
     * bound as they go.
     */
    private PoiSearch search;

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before any search is sent.
        ServicesTestSupport.startBackend();
        search = new PoiSearch(RuntimeEnvironment.getApplication(), new PoiSearch.Query("加油站", "", "厦门"));
        // Page results and single-item results fill the same slot, so what r[0] holds depends on
        // which search was started last.
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                reply.set(new Object[]{result, code});
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
                reply.set(new Object[]{item, code});
            }
        });
        // Full-text results share the slot too, so r[0] is an FtsResult after searchFtsKeyword.
        search.setOnFtsSearchListener((result, code) -> reply.set(new Object[]{result, code}));
    }

    /**
     * Blocks for the next listener reply, then empties the slot so a following search waits for
     * its own answer.
     */
    private Object[] next() throws InterruptedException {
        Object[] r = ServicesTestSupport.await(reply);
        reply.set(null);
        return r;
    }

    /**
     * Collects the POI titles in result order so a test can compare the whole list at once;
     * getPois must not be null here.
     */
    private static List<String> titles(PoiResult result) {
        List<String> out = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            out.add(item.getTitle());
        }
        return out;
    }

    @Test
    public void keywordAroundPolygonIdAndFullTextSearchesFindTheMatchingPois() throws Exception {
        // Keyword search with the query from setUp: three stations come back, and the first
        // carries its coordinates and city.
        search.searchPOIAsyn();
        Object[] r = next();
        assertEquals(10000, r[1]);
        assertEquals(3, ((PoiResult) r[0]).getPois().size());
        PoiItem station = ((PoiResult) r[0]).getPois().get(0);
        assertEquals("中国石化嘉禾路加油站", station.getTitle());
        assertEquals(24.495, station.getLatLonPoint().getLatitude(), 1e-6);
        assertEquals("厦门市", station.getCityName());

        // Around search with radius 1000 about the point, with an empty keyword so the bound alone
        // picks the POIs.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(24.518, 118.172), 1000));
        search.setQuery(new PoiSearch.Query("", ""));
        search.searchAroundAsyn();
        assertEquals(Arrays.asList("五缘湾充电站", "五缘湾湿地公园"), titles((PoiResult) next()[0]));

        // The ring is closed by repeating the first corner; only the two POIs asserted below fall
        // inside it.
        search.setBound(new PoiSearch.SearchBound(Arrays.asList(new LatLonPoint(24.440, 118.060),
                new LatLonPoint(24.440, 118.075), new LatLonPoint(24.455, 118.075), new LatLonPoint(24.455, 118.060),
                new LatLonPoint(24.440, 118.060))));
        search.searchPolygonAsyn();
        assertEquals(Arrays.asList("鼓浪屿", "鼓浪屿馅饼店"), titles((PoiResult) next()[0]));

        // An id search answers through onPoiItemSearched, so r[0] is a PoiItem, here with two
        // children.
        search.searchPOIIdAsyn("B0003");
        PoiItem airport = (PoiItem) next()[0];
        assertEquals("厦门高崎国际机场", airport.getTitle());
        assertEquals(2, airport.getChildren().size());

        // Full-text search reports its count as a string, not a number.
        PoiSearch.FtsQuery fts = new PoiSearch.FtsQuery();
        fts.setKeywords("厦门大学");
        fts.setCity("厦门");
        search.setFtsQuery(fts);
        search.searchFtsKeyword();
        r = next();
        assertEquals(10000, r[1]);
        assertEquals("3", ((FtsResult) r[0]).getCount());
    }

    @Test
    public void theResultCountsItsPagesFromTheTotalAndThePageSize() throws Exception {
        PoiSearch.Query query = new PoiSearch.Query("加油站", "", "厦门");
        // With page size 2, page 2 of three matches holds the one remaining POI, and the page
        // count is ceil(3 / 2) = 2.
        query.setPageSize(2);
        query.setPageNum(2);
        search.setQuery(query);
        search.searchPOIAsyn();
        PoiResult result = (PoiResult) next()[0];
        assertEquals(1, result.getPois().size()); // the third of three
        assertEquals(2, result.getPageCount());
    }

    @Test
    public void emptyKeywordIsAnErrorAndAnUnknownOneFindsNothing() throws Exception {
        // An empty keyword gives code 20000 and a result with no POI list; an unknown keyword
        // below still gives 10000, and its list is null as well, not empty.
        search.setQuery(new PoiSearch.Query("", ""));
        search.searchPOIAsyn();
        Object[] r = next();
        assertEquals(20000, r[1]);
        assertNull(((PoiResult) r[0]).getPois());

        search.setQuery(new PoiSearch.Query("不存在的地方", ""));
        search.searchPOIAsyn();
        r = next();
        assertEquals(10000, r[1]);
        assertNull(((PoiResult) r[0]).getPois());

        // An unknown id answers with a null item.
        search.searchPOIIdAsyn("B9999");
        r = next();
        assertNull(r[0]);
    }

    @Test
    public void inputTipsListDistrictsAndPoisAndRefuseAnEmptyKeyword() throws Exception {
        AtomicReference<Object[]> tips = new AtomicReference<>();
        // Inputtips has its own listener, so this test waits on a local reference instead of
        // reply.
        Inputtips inputtips = new Inputtips(RuntimeEnvironment.getApplication(), new InputtipsQuery("湖里", "厦门"));
        inputtips.setInputtipsListener((list, code) -> tips.set(new Object[]{list, code}));
        inputtips.requestInputtipsAsyn();
        Object[] r = ServicesTestSupport.await(tips);
        @SuppressWarnings("unchecked")
        List<Tip> list = (List<Tip>) r[0];
        assertEquals(10000, r[1]);
        assertEquals("湖里区", list.get(0).getName());
        assertEquals("福建省厦门市湖里区", list.get(0).getDistrict());
        // The list holds more than the district entry, and the second entry carries an adcode as
        // well.
        assertTrue(list.size() > 1);
        assertEquals("350206", list.get(1).getAdcode());

        // Cleared before the second request so that await does not return the first answer again.
        tips.set(null);
        inputtips.setQuery(new InputtipsQuery("", "厦门"));
        inputtips.requestInputtipsAsyn();
        r = ServicesTestSupport.await(tips);
        assertEquals(20000, r[1]);
        // An empty keyword is refused with code 20000 and no list.
        assertNull(r[0]);
    }

    @Test
    public void queryValuesArriveAsGiven() {
        // Builds the request without sending it. The '&' and '=' inside the keyword must stay part
        // of that value, so no city parameter appears, and the '+' in types must survive instead
        // of turning into a space.
        HttpUrl url = SGFastHttpClient.get(RuntimeEnvironment.getApplication()).addPath("/rest/v1/place/text")
                .addParams("keywords", "厦门 站&city=0591").addParams("types", "C++").build().getCall().request().url();
        assertEquals("厦门 站&city=0591", url.queryParameter("keywords"));
        assertNull(url.queryParameter("city"));
        assertEquals("C++", url.queryParameter("types"));
    }
}
