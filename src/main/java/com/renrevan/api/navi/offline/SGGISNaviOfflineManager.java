/*
 * Declares the JNI entry points for offline data management, city lookups, version queries and
 * route calculation. Every method is native and implemented outside Java, and the class keeps no
 * Java state. SGGISNaviOffline owns one instance: it calls nativeInit from init and the other
 * methods only while its initialized flag is set.
 */
package com.renrevan.api.navi.offline;

import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.offline.model.OfflineCityCodeInfo;
import com.renrevan.api.navi.offline.model.OfflineDataMergeResult;
import com.renrevan.api.navi.offline.model.OfflineDataVersionInfo;
import com.renrevan.api.navi.offline.model.OfflinePOIInfo;

import java.util.List;

public class SGGISNaviOfflineManager {
	public SGGISNaviOfflineManager() {
	}

	/**
	 * Takes the data observer and the offline data path resolved by SGGISNaviOffline.init.
	 */
	public native void nativeInit(SGGISOfflineDataObserver observer, String dataPath);

	public native void nativeDestroy();

	public native boolean nativeOfflineDataUpdate(int cityCode, int dataType, SGGISOfflineDataOperation operation);

	public native OfflineDataMergeResult nativeOfflineDataMerge(int cityCode, String dataPath);

	public native OfflineCityCodeInfo[] nativeGetPointCityCodeInfo(NaviLatLng point);

	public native OfflineCityCodeInfo[] nativeGetRouteCityCodeInfo(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints);

	public native String nativeGetCitySourcePath(int cityCode);

	public native int nativeGetGlobalDBVersion();

	public native OfflineDataVersionInfo nativeGetDataVersionInfo(OfflineCityCodeInfo cityInfo, int dataType);

	public native boolean nativeCalculateRoute(OfflinePOIInfo start, OfflinePOIInfo end, List<OfflinePOIInfo> wayPoints, int strategy, OfflineRouteObserver observer);
}
