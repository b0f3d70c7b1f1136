/*
 * Mutable record tying a POI to the road: its point on the road, the point of its entrance on the
 * road, its angle to the road and its name.
 */
package cn.renrevan.api.navi.offline.model;

import cn.renrevan.api.navi.model.NaviLatLng;

/**
 * POI对应Mapid 的信息
 */

public class OfflinePOIInfo {
    /**
     * POI在道路上的位置
     */
    private NaviLatLng locPoint;

    /**
     * POI与道路之间的夹角
     */
    private double startAngle = -1;

    /**
     * POI名称
     */
    private String name ;

    /**
     * POI入口在道路上的位置
     */
    private NaviLatLng enterLocPoint;

    /**
     * Null until set, and the NaviLatLng is stored and returned as the same reference, not a copy.
     */
    public NaviLatLng getLocPoint() {
        return locPoint;
    }

    public void setLocPoint(NaviLatLng locPoint) {
        this.locPoint = locPoint;
    }

    /**
     * Returns -1 until setStartAngle is called, because the field starts at -1, so callers can
     * test for that value.
     */
    public double getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NaviLatLng getEnterLocPoint() {
        return enterLocPoint;
    }

    public void setEnterLocPoint(NaviLatLng enterLocPoint) {
        this.enterLocPoint = enterLocPoint;
    }

}
