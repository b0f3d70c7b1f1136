/*
 * Holds one large-vehicle restriction point on a route: its route ID, restriction type, position
 * and road name, set field by field or copied from a ForbiddenWideHighWeightInfo.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.ForbiddenWideHighWeightInfo;

/**
 * 导航中的大车限行信息
 */

public class SGGISNaviLimitInfo {

    /**
     * 路线ID
     */
    public long pathId;

    /**
     * 限行类型
     */
    public byte type;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 道路名称
     */
    public String currentRoadName;

    public SGGISNaviLimitInfo() {
    }

    /**
     * Copies the five fields one to one, so a null source fails on the first field read.
     */
    public SGGISNaviLimitInfo(ForbiddenWideHighWeightInfo forbiddenInfo) {
        pathId = forbiddenInfo.pathId;
        type = forbiddenInfo.type;
        latitude = forbiddenInfo.latitude;
        longitude = forbiddenInfo.longitude;
        currentRoadName = forbiddenInfo.currentRoadName;

    }
}
