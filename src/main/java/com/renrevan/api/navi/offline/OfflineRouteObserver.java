/*
 * Callback contract through which native offline route calculation reports either the computed
 * routes or a failure.
 */
package com.renrevan.api.navi.offline;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.route.Route;

public interface OfflineRouteObserver {
	void onNewDriveRouteSuccess(Route[] routes, long routeId);

	void onNewRouteError(CalcRouteInfo info);
}
