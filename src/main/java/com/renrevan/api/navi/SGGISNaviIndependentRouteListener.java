/*
 * Reports how an independent route calculation ended: a failure result or a successful path group.
 */
package com.renrevan.api.navi;

import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;

public interface SGGISNaviIndependentRouteListener {
    void onIndependentCalculateFail(SGGISCalcRouteResult result);

    void onIndependentCalculateSuccess(SGGISNaviPathGroup pathGroup);
}
