/*
 * Copies four fields from the engine's CruiseCongestionInfo into final fields at construction, so
 * later changes to that object do not reach this snapshot; getTime returns the stored etaTime.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.CruiseCongestionInfo;

/**
 * A jam ahead while driving without a route: its road, status, length (metres) and time to pass
 * (seconds).
 */
public class AimLessModeCongestionInfo {
    private final String roadName;
    private final int congestionStatus;
    private final int length;
    private final int etaTime;

    /**
     * A null info throws NullPointerException on the first field read.
     */
    public AimLessModeCongestionInfo(CruiseCongestionInfo info) {
        this.roadName = info.roadName;
        this.congestionStatus = info.congestionStatus;
        this.length = info.length;
        this.etaTime = info.etaTime;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getCongestionStatus() {
        return congestionStatus;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return etaTime;
    }
}
