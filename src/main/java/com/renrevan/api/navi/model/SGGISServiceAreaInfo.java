/*
 * Snapshot of one NaviFacility: the constructor copies its remaining distance, type, name,
 * position and detail once, and the getters return those copies.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.NaviFacility;

public class SGGISServiceAreaInfo {

    private int remainDist;
    private int type;
    private String name;
    private NaviLatLng coordinate = new NaviLatLng();
    private int detail;

    public SGGISServiceAreaInfo(NaviFacility facility) {
        // Any throw, such as from a null facility, is caught and printed, so fields copied before
        // it keep their values and the rest stay 0, null or an unset coordinate.
        try {
            remainDist = facility.remainDist;
            type = facility.type;
            name = facility.name;
            coordinate.setLatitude(facility.lat);
            coordinate.setLongitude(facility.lon);
            detail = facility.detail;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public int getRemainDist() {
        return remainDist;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public NaviLatLng getCoordinate() {
        return coordinate;
    }

    public int getDetail() {
        return detail;
    }
}
