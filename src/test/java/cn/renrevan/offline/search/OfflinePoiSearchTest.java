/*
 * Starts the offline search engine once, writes a small POI file for adcode 110000 under external
 * storage, and runs OfflinePoiSearch both asynchronously and synchronously. The engine reports
 * data errors to the observer given in setUp, and the keyword test checks that the malformed line
 * was reported there.
 */
package cn.renrevan.offline.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.renrevan.offline.search.poisearch.OfflinePoiItem;
import cn.renrevan.offline.search.poisearch.OfflinePoiResult;
import cn.renrevan.offline.search.poisearch.OfflinePoiSearch;

import com.renrevan.api.offline.search.core.LatLonPoint;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.offline.OfflineObserver;
import com.renrevan.api.offline.search.offline.OfflineSearchDataManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Offline POI search (D5) as the app joins it: the engine started through OfflineSearchDataManager as
 * AegisApplication does, then OfflinePoiSearch over the city's offline POI data, as SearchResultModel
 * and SuggestionModel call it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflinePoiSearchTest {

    /**
     * The list is static, so errors recorded by the observer from the first setUp stay visible to
     * later test instances. The check below therefore uses contains.
     */
    private static final List<String> dataErrors = new ArrayList<>(); // the engine keeps the first observer

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OfflineSearchDataManager.getInstance(app, new File(app.getFilesDir(), "offline/map").getPath(), new OfflineObserver() {
            @Override
            public void onDataError(int dataError, int offlineDataFileType) {
                dataErrors.add(dataError + "/" + offlineDataFileType);
            }

            @Override
            public void onDataMergeErrorDebugMsg(String msg) {
            }
        });
        // The data goes under the external "vmap" folder, in a folder named by the adcode searched
        // below.
        File city = new File(app.getExternalFilesDir("vmap"), "110000");
        city.mkdirs();
        // In each POI line the id comes first and the title second, the adcode sixth, and the
        // longitude and latitude last. B4 has too few fields.
        Files.write(new File(city, "m3.ans").toPath(), String.join("\n",
                "#\t20240601\t115.4,39.4,117.5,41.1",
                "B1\t中石化加油站(西直门)\t\t西直门外大街1号\t010-1\t110102\t10100\t加油站\t116.3550\t39.9410\t",
                "B2\t天安门\t\t东长安街\t\t110101\t11000\t风景名胜\t116.3975\t39.9087\t",
                "B3\t中石油加油站(东四)\t\t东四北大街9号\t\t110101\t10100\t加油站\t116.4170\t39.9300\t",
                "B4\t加油站\tbroken line"
        ).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void keywordSearchInCityFindsItsPoisNearestFirst() throws Exception {
        OfflinePoiSearch.FtsQuery query = new OfflinePoiSearch.FtsQuery("加油站", "110000");
        // The search centre is the B2 point, so distances are measured from there.
        query.setLocation(new LatLonPoint(39.9087, 116.3975));
        query.setResMaxCount(10);
        OfflinePoiSearch search = new OfflinePoiSearch(RuntimeEnvironment.getApplication(), query);
        final List<OfflinePoiResult> results = new ArrayList<>();
        // -100 is only a marker that the callback has not yet set a code.
        final int[] code = {-100};
        search.setOnOfflinePoiSearchListener((result, rCode) -> {
            results.add(result);
            code[0] = rCode;
        });
        search.searchPOIAsyn();
        // The result callback is posted to the main looper, so the loop runs the looper every 20
        // ms for up to 5 seconds until a result arrives.
        for (long end = System.currentTimeMillis() + 5000; results.isEmpty(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no search result");
            }
        }

        assertEquals(0, code[0]);
        List<OfflinePoiItem> pois = results.get(0).getPois();
        // Only B1 and B3 count. B2 is not a station, and B4 matches the keyword but is malformed,
        // so it is dropped.
        assertEquals(2, pois.size());
        // Measured from B2, B3 is about 2.9 km away and B1 about 5.1 km, so B3 comes first and
        // both distances pass the checks below.
        assertEquals("中石油加油站(东四)", pois.get(0).getTitle());
        assertEquals("B1", pois.get(1).getPoiId());
        assertEquals(116.355, pois.get(1).getLatLonPoint().getLongitude(), 1e-6);
        assertTrue(pois.get(0).getDistance() > 2000 && pois.get(0).getDistance() < pois.get(1).getDistance());
        assertEquals("110101", pois.get(0).getAdCode());
        // The malformed B4 line is reported to the observer with the error code and file type 2.
        assertTrue(dataErrors.contains(SGGISException.CODE_SEARCHSTATUSERRDATA + "/2"));
    }

    @Test
    public void cityWithoutDataAndNoMatchAreEmpty() throws Exception {
        OfflinePoiSearch search = new OfflinePoiSearch(RuntimeEnvironment.getApplication(),
                new OfflinePoiSearch.FtsQuery("加油站", "320100"));
        // No data folder exists for 320100, so the search returns an empty list rather than
        // failing.
        assertEquals(0, search.searchPOI().getPois().size());

        search.setQuery(new OfflinePoiSearch.FtsQuery("医院", "110105"));
        // No line in the data contains this keyword, so the result is empty whichever data the
        // adcode selects.
        assertEquals(0, search.searchPOI().getPois().size());
    }
}
