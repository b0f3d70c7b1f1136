/*
 * Copies one cruise-time facility record from the engine at construction and keeps it unchanged,
 * with the position held as two doubles.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.CruiseFacilityInfo;

/**
 * A traffic facility ahead (camera, speed limit, ...): type, distance in metres, limit in km/h.
 */
public class SGGISNaviTrafficFacilityInfo {
    private final int type;
    private final int distance;
    private final int limitSpeed;
    private final double latitude;
    private final double longitude;

    public SGGISNaviTrafficFacilityInfo(CruiseFacilityInfo info) {
        this.type = info.type;
        this.distance = info.distance;
        this.limitSpeed = info.limitSpeed;
        this.latitude = info.latitude;
        this.longitude = info.longitude;
    }

    public int getType() {
        return type;
    }

    public int getDistance() {
        return distance;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    /**
     * A new NaviLatLng is built on every call, so changes to the returned object never reach this
     * record.
     */
    public NaviLatLng getCoordinate() {
        return new NaviLatLng(latitude, longitude);
    }
}
