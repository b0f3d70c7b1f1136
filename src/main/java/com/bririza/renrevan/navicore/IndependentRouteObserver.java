/*
 * Callback interface for one route calculation's outcome: an error with its CalcRouteInfo, or
 * arrays of drive or travel routes with a bizId.
 */
package com.bririza.renrevan.navicore;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.TravelRoute;

public interface IndependentRouteObserver {
    void onNewRouteError(CalcRouteInfo calcRouteInfo);

    void onNewDriveRouteSuccess(Route[] routesInfos, long bizId);

    void onNewTravelRouteSuccess(TravelRoute[] travelRoutesInfos, long bizId);
}
