/*
 * Holds the drive distance and drive time taken once from a CruiseTimeAndDistInfo; after that the
 * values change only through the setters.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.CruiseTimeAndDistInfo;

public class AimLessModeStat {

    private int aimlessModeDistance;

    private int aimlessModeTime;

    /**
     * Reads driveDist and driveTime a single time, so later changes to the source object do not
     * reach this holder. A null argument throws NullPointerException before any field is set.
     */
    public AimLessModeStat(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
        this.aimlessModeDistance = cruiseTimeAndDistInfo.driveDist;
        this.aimlessModeTime = cruiseTimeAndDistInfo.driveTime;
    }

    public int getAimlessModeDistance() {
        return aimlessModeDistance;
    }

    public void setAimlessModeDistance(int aimlessModeDistance) {
        this.aimlessModeDistance = aimlessModeDistance;
    }

    public int getAimlessModeTime() {
        return aimlessModeTime;
    }

    public void setAimlessModeTime(int aimlessModeTime) {
        this.aimlessModeTime = aimlessModeTime;
    }
}
