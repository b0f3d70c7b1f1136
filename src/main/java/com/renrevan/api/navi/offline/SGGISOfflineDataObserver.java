/*
 * Callback interface for offline data errors and merge debug messages.
 */
package com.renrevan.api.navi.offline;

public interface SGGISOfflineDataObserver {
	void onDataError(int type, int code);

	void onDataMergeErrorDebugMsg(String message);
}
