/*
 * Single-method callback passed along with an offline data update request.
 */
package com.renrevan.api.navi.offline;

public interface SGGISOfflineDataOperation {
	void operate();
}
