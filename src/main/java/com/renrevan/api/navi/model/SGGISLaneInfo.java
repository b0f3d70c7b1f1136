/*
 * Copies the lane count, back and front lanes, and point coordinates from the engine's LaneInfo
 * into inherited fields; laneTypeId is set only through setLaneTypeId and otherwise stays 0.
 */
package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.RenreVanLaneInfo;
import com.bririza.ae.guide.LaneInfo;

/**
 * The lanes at the next junction: background and usable lanes, or one lane's packed type id.
 */
public class SGGISLaneInfo extends RenreVanLaneInfo {
    private int laneTypeId;

    public SGGISLaneInfo() {
    }

    /**
     * A null info throws NullPointerException.
     */
    public SGGISLaneInfo(LaneInfo info) {
        laneCount = info.laneCount;
        backLane = info.backLane;
        frontLane = info.frontLane;
        pointLat = info.pointLat;
        pointLon = info.pointLon;
    }

    public int getLaneTypeId() {
        return laneTypeId;
    }

    public void setLaneTypeId(int laneTypeId) {
        this.laneTypeId = laneTypeId;
    }
}
