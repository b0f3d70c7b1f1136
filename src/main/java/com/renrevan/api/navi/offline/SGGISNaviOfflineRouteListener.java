/*
 * Receives offline route outcomes: a path group on success, or an error result on failure.
 */
package com.renrevan.api.navi.offline;

import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;

public interface SGGISNaviOfflineRouteListener {
	void onCalculateSuccess(SGGISNaviPathGroup pathGroup);

	void onCalculateFail(SGGISCalcRouteResult result);
}
