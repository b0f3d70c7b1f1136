package cn.renrevan.api.navi.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPathGroup;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.offline.enums.OfflineDataFileAction;
import cn.renrevan.api.navi.offline.enums.OfflinePathPlanningStrategy;
import cn.renrevan.api.navi.offline.model.OfflinePOIInfo;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The offline navigation SDK (NaviOffline) as a library caller uses it: init, a route between two points, a data update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviOfflineTest {

    @Test
    public void initPlansRoutesBetweenThePointsAndRunsDataUpdates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(app, Constants.getApiBaseUrl());
        NaviOffline navi = NaviOffline.getInstance();
        navi.init(app, null, null);
        try {
            AtomicReference<NaviPathGroup> planned = new AtomicReference<>();
            assertTrue(navi.calculateRoute(poi(24.4700, 118.1170), poi(24.5440, 118.1280), null,
                    OfflinePathPlanningStrategy.MULTIPLE_DEFAULT, new NaviOfflineRouteListener() {
                        @Override
                        public void onCalculateSuccess(NaviPathGroup group) {
                            planned.set(group);
                        }

                        @Override
                        public void onCalculateFail(RenreVanCalcRouteResult result) {
                        }
                    }));
            NaviPathGroup group = ServicesTestSupport.await(planned);
            double metres = TurfMeasurement.distance(Point.fromLngLat(118.1170, 24.4700), Point.fromLngLat(118.1280, 24.5440), "meters");
            assertEquals(3, group.getPathCount());
            assertEquals(metres, group.getMainPath().getAllLength(), metres * 0.01);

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
