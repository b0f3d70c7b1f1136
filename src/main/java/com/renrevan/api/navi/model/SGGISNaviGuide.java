/*
 * Takes a fixed snapshot of one engine guide group at construction; nothing changes afterwards,
 * and the getters only read the copied values.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.RouteGuideGroup;

/**
 * One entry of a route's turn list: road name, manoeuvre icon, length (metres), time (seconds),
 * toll and where it starts.
 */
public class SGGISNaviGuide {
    private final String name;
    private final int iconType;
    private final int length;
    private final int time;
    private final int toll;
    private final NaviLatLng coord;

    public SGGISNaviGuide(RouteGuideGroup group) {
        this.name = group.groupName;
        this.iconType = group.iconType;
        this.length = group.distance;
        this.time = group.useTime;
        this.toll = group.toll;
        // The start point is built once here, so getCoord returns the same NaviLatLng object on
        // every call.
        this.coord = new NaviLatLng(group.latitude, group.longitude);
    }

    public String getName() {
        return name;
    }

    public int getIconType() {
        return iconType;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }

    public int getToll() {
        return toll;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
