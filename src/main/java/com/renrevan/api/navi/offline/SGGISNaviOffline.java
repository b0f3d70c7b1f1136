/*
 * Process-wide facade for offline map data and offline route calculation, delegating data and
 * routing work to the native manager. init must run first. It optionally overrides the global
 * offline data path, makes sure the SGGISNavi instance exists, then starts the native side. Before
 * init and after destroy, queries return false, null or 0 without reaching native code, and
 * calculateRoute reports failure through its listener.
 */
package com.renrevan.api.navi.offline;

import android.content.Context;
import android.text.TextUtils;

import com.renrevan.api.col.navi.FileUtil;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import com.renrevan.api.navi.offline.model.OfflineDataMergeResult;
import com.renrevan.api.navi.offline.model.OfflineDataVersionInfo;
import com.renrevan.api.navi.offline.model.OfflinePOIInfo;
import com.bririza.config.SGGISBuildConfig;
import com.bririza.offline.search.AeUtil;

import java.io.File;
import java.util.List;

public class SGGISNaviOffline {
	/**
	 * Set by init and cleared by destroy; each instance method reads it under the object's lock
	 * before deciding whether to reach native code.
	 */
	private boolean initialized = false;
	private SGGISNaviOfflineManager mOfflineManager = new SGGISNaviOfflineManager();

	public static SGGISNaviOffline getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private SGGISNaviOffline() {
	}

	/**
	 * Repeat calls are ignored until destroy runs. A path that is empty or fails FileUtil.isValid
	 * is not applied, so nativeInit gets whatever path SGGISBuildConfig already holds.
	 */
	public synchronized void init(Context context, SGGISOfflineDataObserver observer, String offlineDataFilePath) {
		if (!this.initialized) {
			if (!TextUtils.isEmpty(offlineDataFilePath) && FileUtil.isValid(new File(offlineDataFilePath))) {
				SGGISBuildConfig.mOfflineDataFilePath = offlineDataFilePath;
			}

			// Obtains the SGGISNavi instance before native init; calculateRoute later refuses to
			// run once SGGISNavi reports it is destroyed.
			SGGISNavi.getInstance(context);
			this.mOfflineManager.nativeInit(observer, SGGISBuildConfig.mOfflineDataFilePath);
			this.initialized = true;
		}
	}

	/**
	 * Clearing the flag lets a later init call start the native side again, possibly with a
	 * different data path.
	 */
	public synchronized void destroy() {
		if (this.initialized) {
			this.mOfflineManager.nativeDestroy();
			this.initialized = false;
		}
	}

	/**
	 * Static and not guarded by the flag, so it returns the configured path even before init; the
	 * value can change once init applies a new path.
	 */
	public static String getOfflineDataFilePath() {
		return SGGISBuildConfig.mOfflineDataFilePath;
	}

	public synchronized boolean offlineDataUpdate(int cityCode, int dataType, SGGISOfflineDataOperation operation) {
		return this.initialized ? this.mOfflineManager.nativeOfflineDataUpdate(cityCode, dataType, operation) : false;
	}

	public synchronized OfflineDataMergeResult offlineDataMerge(int cityCode, String dataPath) {
		return this.initialized ? this.mOfflineManager.nativeOfflineDataMerge(cityCode, dataPath) : null;
	}

	public synchronized OfflineCityCodeInfo[] getPointCityCodeInfo(NaviLatLng point) {
		return this.initialized ? this.mOfflineManager.nativeGetPointCityCodeInfo(point) : null;
	}

	public synchronized OfflineCityCodeInfo[] getRouteCityCodeInfo(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints) {
		return this.initialized ? this.mOfflineManager.nativeGetRouteCityCodeInfo(start, end, wayPoints) : null;
	}

	public synchronized String getCitySourcePath(int cityCode) {
		return this.initialized ? this.mOfflineManager.nativeGetCitySourcePath(cityCode) : null;
	}

	public synchronized int getGlobalDBVersion() {
		return this.initialized ? this.mOfflineManager.nativeGetGlobalDBVersion() : 0;
	}

	/**
	 * Static and not guarded by the flag; it reads straight from AeUtil without needing init.
	 */
	public static String getGlobalDBPath() {
		return AeUtil.getGlobalDbPath();
	}

	public synchronized OfflineDataVersionInfo getDataVersionInfo(OfflineCityCodeInfo cityInfo, int dataType) {
		return this.initialized ? this.mOfflineManager.nativeGetDataVersionInfo(cityInfo, dataType) : null;
	}

	/**
	 * When initialized and SGGISNavi is alive, returns the native call's result. Otherwise it
	 * tells the listener of failure synchronously on the caller's thread with error code 3000 and
	 * returns false, so the listener must be non-null in that case.
	 */
	public synchronized boolean calculateRoute(OfflinePOIInfo start, OfflinePOIInfo end, List<OfflinePOIInfo> wayPoints, int strategy, SGGISNaviOfflineRouteListener listener) {
		boolean calculated = false;
		if (this.initialized && !SGGISNavi.isDestroyed()) {
			// At most 16 way points are passed on
			if (wayPoints != null && wayPoints.size() > 16) {
				// subList gives a view of the caller's list, not a copy; for example, 20 way
				// points keep indices 0 to 15 and drop the last 4.
				wayPoints = wayPoints.subList(0, 16);
			}

			// Results for this request arrive later through a fresh OfflineRouteObserverImpl,
			// which posts them to the main thread.
			return this.mOfflineManager.nativeCalculateRoute(start, end, wayPoints, strategy, new OfflineRouteObserverImpl(listener));
		} else {
			SGGISCalcRouteResult result = new SGGISCalcRouteResult();
			result.setErrorCode(3000);
			result.setErrorDescription("离线管理类或在线管理类未初始化！");
			listener.onCalculateFail(result);
			return calculated;
		}
	}

	/**
	 * The JVM initializes this holder on the first getInstance call, so the single instance is
	 * created lazily and only once.
	 */
	private static final class SingletonHolder {
		private static SGGISNaviOffline INSTANCE = new SGGISNaviOffline();
	}
}
