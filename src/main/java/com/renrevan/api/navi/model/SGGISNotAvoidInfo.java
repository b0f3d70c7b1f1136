/*
 * Copies one unavoidable-limit record into the inherited fields at construction, keeping both the
 * 2D and 3D positions and the distance to the car. NaviLimitOverlay places its marker from lat2D
 * and lon2D while isValid is true.
 */
package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.RenreVanNotAvoidInfo;
import com.bririza.ae.guide.NotAvoidInfo;

/**
 * A limit on the route that could not be avoided (height, weight, restricted area...).
 */
public class SGGISNotAvoidInfo extends RenreVanNotAvoidInfo {

    public SGGISNotAvoidInfo(NotAvoidInfo info) {
        lon2D = info.lon2D;
        lat2D = info.lat2D;
        lon3D = info.lon3D;
        lat3D = info.lat3D;
        z3D = info.z3D;
        distToCar = info.distToCar;
        type = info.type;
        valid = info.valid;
        forbidType = info.forbidType;
    }

    /** True while it is still to be announced or shown. */
    public boolean isValid() {
        return valid;
    }
}
