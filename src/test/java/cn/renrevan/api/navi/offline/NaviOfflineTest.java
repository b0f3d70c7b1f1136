/*
 * Uses NaviOffline the way a library caller would. After init, it plans a route between two cities
 * that have no data and expects LackStartCityData. Next it asks which cities the route crosses,
 * builds and merges a minimal zip for each, and checks the recorded path and versions. It then
 * plans again and expects three paths, and finally runs an update whose callback must fire.
 * Results from calculateRoute arrive on the listener, so ServicesTestSupport.await waits on the
 * AtomicReference it fills.
 */
package cn.renrevan.api.navi.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPathGroup;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.offline.enums.OfflineDataFileAction;
import cn.renrevan.api.navi.offline.enums.OfflineDataFileType;
import cn.renrevan.api.navi.offline.enums.OfflinePathPlanningStrategy;
import cn.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import cn.renrevan.api.navi.offline.model.OfflinePOIInfo;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.renrevan.api.navi.offline.enums.OfflineDataMergeStatus;
import com.renrevan.api.navi.offline.enums.OfflinePathPlanningErrCode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The offline navigation SDK (NaviOffline) as a library caller uses it: init, a route refused while its cities have
 * no data, the cities' data merged, the route planned, a data update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviOfflineTest {

    @Test
    public void routesArePlannedOnlyOnceTheirCitiesDataIsMerged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(app, Constants.getApiBaseUrl());
        NaviOffline navi = NaviOffline.getInstance();
        // destroy in the finally block releases the singleton even when an assertion fails.
        navi.init(app, null, null);
        try {
            // poi takes latitude first, unlike the longitude-first Point.fromLngLat used for the
            // expected distance.
            OfflinePOIInfo xiamen = poi(24.4700, 118.1170);
            OfflinePOIInfo quanzhou = poi(24.9000, 118.5900);
            AtomicReference<NaviPathGroup> planned = new AtomicReference<>();
            AtomicReference<RenreVanCalcRouteResult> failed = new AtomicReference<>();
            NaviOfflineRouteListener listener = new NaviOfflineRouteListener() {
                @Override
                public void onCalculateSuccess(NaviPathGroup group) {
                    planned.set(group);
                }

                @Override
                public void onCalculateFail(RenreVanCalcRouteResult result) {
                    failed.set(result);
                }
            };
            // calculateRoute returns true even when planning fails; the failure only reaches the
            // listener.
            assertTrue(navi.calculateRoute(xiamen, quanzhou, null, OfflinePathPlanningStrategy.MULTIPLE_DEFAULT, listener));
            assertEquals(OfflinePathPlanningErrCode.LackStartCityData, ServicesTestSupport.await(failed).getErrorCode());

            OfflineCityCodeInfo[] cities = navi.getRouteCityCodeInfo(xiamen.getLocPoint(), quanzhou.getLocPoint(), null);
            for (OfflineCityCodeInfo city : cities) {
                // One patch per city in the app's files directory, e.g. a350200.zip.
                File patch = new File(app.getFilesDir(), "a" + city.getAdCode() + ".zip");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(patch))) {
                    zip.putNextEntry(new ZipEntry("poi.txt"));
                    // The single poi.txt entry has a header line "#\t20240601"; the assertions
                    // below show that this becomes both the city's route data version and the
                    // global DB version.
                    zip.write("#\t20240601\n".getBytes(StandardCharsets.UTF_8));
                }
                assertEquals(OfflineDataMergeStatus.Success, navi.offlineDataMerge(city.getAdCode(), patch.getPath()).getMergeStatus());
                assertEquals(patch.getPath(), navi.getCitySourcePath(city.getAdCode()));
                assertEquals("20240601", navi.getDataVersionInfo(city, OfflineDataFileType.CoreOfflineDataFileTypeRoute).getDataVersion());
            }
            // The crossed cities come back in route order: start city 350200, then 350500.
            assertEquals(Arrays.asList(350200, 350500), Arrays.stream(cities).map(OfflineCityCodeInfo::getAdCode).collect(Collectors.toList()));
            assertEquals(20240601, navi.getGlobalDBVersion());

            assertTrue(navi.calculateRoute(xiamen, quanzhou, null, OfflinePathPlanningStrategy.MULTIPLE_DEFAULT, listener));
            NaviPathGroup group = ServicesTestSupport.await(planned);
            double metres = TurfMeasurement.distance(Point.fromLngLat(118.1170, 24.4700), Point.fromLngLat(118.5900, 24.9000), "meters");
            // MULTIPLE_DEFAULT yields three alternative paths; the main path must be within 1% of
            // the straight-line distance.
            assertEquals(3, group.getPathCount());
            assertEquals(metres, group.getMainPath().getAllLength(), metres * 0.01);

            // A one-element array lets the lambda record the callback; the assertion right after
            // it shows the callback has run by the time offlineDataUpdate returns.
            boolean[] operated = {false};
            assertTrue(navi.offlineDataUpdate(350200, OfflineDataFileAction.Update, () -> operated[0] = true));
            assertTrue(operated[0]);
        } finally {
            navi.destroy();
        }
    }

    private static OfflinePOIInfo poi(double lat, double lon) {
        OfflinePOIInfo poi = new OfflinePOIInfo();
        poi.setLocPoint(new NaviLatLng(lat, lon));
        return poi;
    }
}
