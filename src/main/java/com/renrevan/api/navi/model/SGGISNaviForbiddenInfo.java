/*
 * Copies the eight fields of one engine forbidden-line record into the inherited fields once, at
 * construction.
 */
package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.BririZaForbiddenInfo;
import com.bririza.ae.route.ForbiddenLineInfo;

/**
 * A forbidden turn or road on a route, from the engine's ForbiddenLineInfo.
 */
public class SGGISNaviForbiddenInfo extends BririZaForbiddenInfo {

    /**
     * The source must not be null; reading its fields would throw NullPointerException.
     */
    public SGGISNaviForbiddenInfo(ForbiddenLineInfo info) {
        pathId = info.pathId;
        forbiddenType = info.forbiddenType;
        carType = info.carType;
        latitude = info.latitude;
        longitude = info.longitude;
        roadNameBefore = info.roadNameBefore;
        roadNameAfter = info.roadNameAfter;
        forbiddenTime = info.forbiddenTime;
    }
}
