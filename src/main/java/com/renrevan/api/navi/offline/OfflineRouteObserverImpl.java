/*
 * Bridges native offline route callbacks to a public listener. On success, each engine Route
 * becomes a NaviPath, and the paths are grouped with the route id. On failure, CalcRouteInfo is
 * packed into an SGGISCalcRouteResult. Both results are posted to the main-thread handler before
 * the listener sees them.
 */
package com.renrevan.api.navi.offline;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.HandlerUtil;
import com.renrevan.api.col.navi.RouteObserver;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.route.Route;

public class OfflineRouteObserverImpl implements OfflineRouteObserver {
	private SGGISNaviOfflineRouteListener mListener;

	public OfflineRouteObserverImpl(SGGISNaviOfflineRouteListener listener) {
		this.mListener = listener;
	}

	/**
	 * A null or empty routes array returns without posting anything, so the listener receives
	 * neither success nor failure for that call.
	 */
	public void onNewDriveRouteSuccess(Route[] routes, long routeId) {
		if (routes != null) {
			if (routes.length == 0) {
				return;
			}

			// Conversion runs on the calling thread, and the index passed to fillNaviPath matches
			// the route's position in the array.
			NaviPath[] paths = new NaviPath[routes.length];

			for(int i = 0; i < routes.length; ++i) {
				paths[i] = new NaviPath();
				RouteObserver.fillNaviPath(routes[i], paths[i], i);
			}

			HandlerUtil.getMainHandler().post(() -> {
				// The null check runs inside the posted task, so a null listener silently drops
				// the result.
				if (this.mListener != null) {
					SGGISNaviPathGroup pathGroup = new SGGISNaviPathGroup(paths, routeId);
					this.mListener.onCalculateSuccess(pathGroup);
				}

			});
		}
	}

	public void onNewRouteError(CalcRouteInfo info) {
		SGGISCalcRouteResult result = new SGGISCalcRouteResult();
		result.setCalcRouteType(DisplayUtil2.toCalcRouteType(info.type));
		result.setErrorCode(info.state);
		result.setErrorDescription(info.stateText);
		// Expects info and info.errorInfo to be non-null; the rest-server info code is appended
		// only when isRestServerError is true.
		String detail = "离线算路=====原始算路类型为：" + info.type + " 原始引擎错误码为：" + info.errorCode + " 开平错误码为：" + info.state + (info.errorInfo.isRestServerError ? " rest服务错误码: " + info.errorInfo.infoCode : "");
		result.setErrorDetail(detail);
		HandlerUtil.getMainHandler().post(() -> {
			if (this.mListener != null) {
				this.mListener.onCalculateFail(result);
			}

		});
	}
}
