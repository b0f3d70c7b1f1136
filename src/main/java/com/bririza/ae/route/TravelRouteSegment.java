/*
 * Holds one segment of a travel route: its points, length, time, main and assistant actions, icon,
 * traffic-light count, walk type, end-of-road flag, and the links that make it up.
 * TravelRoute.getSegment returns these, and each segment's links are reached one at a time through
 * getLink.
 */
package com.bririza.ae.route;

/**
 * 步行路线分段
 */
public class TravelRouteSegment {
    private double[] points;
    private int length;
    private int travelTime;
    private int mainAction;
    private int assistAction;
    private int iconType;
    private int trafficLightNum;
    private int walkType;
    private boolean isEndOfRoad;
    private TravelRouteLink[] travelRouteLinks;
    /**
     * This count bounds getLink. Callers loop up to it, because the links array itself has no
     * getter.
     */
    private int linkCount;

    public int getLinkCount() {
        return linkCount;
    }

    /**
     * get 指定序号的路段
     *
     * @param linkId 路段序号
     * @return TravelRouteLink结构体
     */
    public TravelRouteLink getLink(int linkId) {
        // Returns null for any linkId outside 0..linkCount-1, so a loop from 0 to getLinkCount() -
        // 1 reaches every link.
        if (linkId >= linkCount || linkId < 0) {
            return null;
        }
        return travelRouteLinks[linkId];
    }

    /**
     * get 路线句段是否已到尽头
     */
    public boolean isEndOfRoad() {
        return isEndOfRoad;
    }

    /**
     * get 此路线的行走类型
     */
    public int getWalkType() {
        return walkType;
    }

    /**
     * @return 导航图标id
     */
    public int getManeuverIconID() {
        // Returns the iconType field under a different name.
        return iconType;
    }

    /**
     * get 行车主要命令
     */
    public int getMainAction() {
        return mainAction;
    }

    /**
     * get 行车辅助命令
     */
    public int getAssistantAction() {
        return assistAction;
    }

    /**
     * get 此句段的长度。
     */
    public int getLength() {
        return length;
    }

    /**
     * get 此句段的时间。
     */
    public int getTravelTime() {
        return travelTime;
    }

    /**
     * get 此句段的红绿灯数据。
     */
    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    /**
     * get 此路线的坐标点double数组，经度在前，纬度在后
     */
    public double[] getPoints() {
        return points;
    }
}
