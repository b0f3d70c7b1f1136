/*
 * Freezes the remaining distance and time to one via point at construction, pairing them with an
 * index passed in by the caller rather than read from ToViaInfo.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.ToViaInfo;

/**
 * Distance (metres) and time (seconds) left to one via point, by its index on the route.
 */
public class SGGISNaviToViaInfo {
    private final int index;
    private final int distance;
    private final int time;

    public SGGISNaviToViaInfo(int index, ToViaInfo info) {
        this.index = index;
        this.distance = info.distance;
        this.time = info.time;
    }

    public int getIndex() {
        return index;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }
}
