/*
 * Stand-in for the native offline navigation engine behind SGGISNaviOfflineManager (library SGGISSDK_NAVI),
 * which is not available here. A Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * Routes are planned from the given start, way and end points as the navigation engine stand-in
 * (ShadowSGGISNaviCoreManager) plans drive routes, so init and destroy keep nothing; a data update runs
 * the caller's file operation and reports it done.
 */
package com.renrevan.api.navi.offline;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.route.CorePoiInfo;
import com.bririza.ae.route.Route;
import com.bririza.renrevan.navicore.ShadowSGGISNaviCoreManager;
import com.renrevan.api.navi.offline.model.OfflinePOIInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = SGGISNaviOfflineManager.class, isInAndroidSdk = false)
public class ShadowSGGISNaviOfflineManager {

    private final ShadowSGGISNaviCoreManager engine = new ShadowSGGISNaviCoreManager();

    @Implementation
    protected boolean nativeCalculateRoute(OfflinePOIInfo start, OfflinePOIInfo end, List<OfflinePOIInfo> wayPoints,
                                           int strategy, OfflineRouteObserver observer) {
        List<CorePoiInfo> vias = new ArrayList<>();
        for (int i = 0; wayPoints != null && i < wayPoints.size(); i++) {
            vias.add(poi(wayPoints.get(i)));
        }
        Object result = engine.planDrive(poi(start), poi(end), vias, strategy);
        if (result instanceof CalcRouteInfo) {
            observer.onNewRouteError((CalcRouteInfo) result);
        } else {
            Route[] routes = (Route[]) result;
            observer.onNewDriveRouteSuccess(routes, routes[0].getPathId());
        }
        return true;
    }

    @Implementation
    protected boolean nativeOfflineDataUpdate(int cityCode, int dataType, SGGISOfflineDataOperation operation) {
        if (operation != null) {
            operation.operate();
        }
        return true;
    }

    private static CorePoiInfo poi(OfflinePOIInfo info) {
        if (info == null) {
            return null;
        }
        CorePoiInfo poi = new CorePoiInfo();
        poi.name = info.getName();
        poi.locPoint = info.getLocPoint();
        poi.enterLocPoint = info.getEnterLocPoint();
        poi.startAngle = info.getStartAngle();
        return poi;
    }
}
