/*
 * Two constructors over RenreVanCalcRouteResult: the int one stores an error code through the
 * inherited setErrorCode, and the empty one leaves the inherited defaults.
 */
package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;

/**
 * A route calculation result: the route ids on success, an error code and text on failure.
 */
public class SGGISCalcRouteResult extends RenreVanCalcRouteResult {

    public SGGISCalcRouteResult() {
    }

    public SGGISCalcRouteResult(int errorCode) {
        setErrorCode(errorCode);
    }
}
