/*
 * Mutable input point for offline route calculation: a location, an optional guide point, a road
 * name and a start angle. The setters store the given NaviLatLng references as they are, with no
 * copying or null check.
 */
package com.renrevan.api.navi.offline.model;

import com.renrevan.api.navi.model.NaviLatLng;

/**
 * 离线算路POI点
 *
 * */
public class OfflinePOIInfo {
    /**
     * 输入经纬度
     */
    private NaviLatLng locPoint;
    /**
     * 逆地理编码结算地点和道路的方向,范围 -1 到 360，默认值为 -1
     */
    private double startAngle = -1;
    /**
     * 依赖道路额点名字，算路在道路轨迹上的高亮显示
     */
    private String name;
    /**
     * POI 导引点的导引坐标.
     */
    private NaviLatLng enterLocPoint;

    public NaviLatLng getLocPoint() {
        return locPoint;
    }

    public void setLocPoint(NaviLatLng locPoint) {
        this.locPoint = locPoint;
    }

    public double getStartAngle() {
        return startAngle;
    }

    /**
     * No range check is made here: values outside -1 to 360 are stored unchanged, so callers must
     * keep to that range.
     */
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
