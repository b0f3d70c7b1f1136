/*
 * Holds one travel route in private fields that are read through getters. These cover totals for
 * length, time, traffic lights and crossings, the start and end info, incidents, guide groups, and
 * two indexed collections. Segments and feature texts each pair an array with a separate count,
 * and getSegment and getFeatureText return null for any index outside zero to that count minus
 * one. The class has no constructor or setters, so every field stays null or zero unless assigned
 * by other means.
 */
package com.bririza.ae.route;

public class TravelRoute {
    private int segmentCount;
    /**
     * This array is read only through getSegment, which bounds the index by segmentCount rather
     * than by the array's length.
     */
    private TravelRouteSegment[] travelRouteSegments;
    private int length;
    private int travelTime;
    private int trafficLightCount;//表示路径上红绿灯数量
    private int crossCount;//表示路径上路口个数
    private int startDirection;//当前路线的辅助信息
    private String label;
    private int featureTextCount;//路线的特征描述信息个数
    /**
     * This array is read only through getFeatureText, which bounds the index by featureTextCount.
     */
    private String[] featureText;//路线描述字串信息
    private int startSide;//起点所靠的道路所在的邻边
    private int endSide;//终点所靠的道路所在的邻边
    private long pathID;
    private int routeIncidentNum;//路线上总共包含的路况信息个数
    /**
     * Unlike segments, getRouteIncident returns the whole array, and routeIncidentNum is kept as a
     * separate count.
     */
    private TravelRouteIncident[] routeIncidents;
    private POIInfo startInfo;
    private POIInfo endInfo;
    private RouteGuideGroup[] guideGroups;
    private int routeType;

    /**
     * get 路线上的分段个数
     */
    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * @param segmentID 分段序号
     */
    public TravelRouteSegment getSegment(int segmentID) {
        // With segmentCount 2, getSegment(1) returns the second element and getSegment(2) returns
        // null. An in-range index requires travelRouteSegments to hold at least segmentCount
        // entries.
        if (segmentID >= segmentCount || segmentID < 0) {
            return null;
        }
        return travelRouteSegments[segmentID];
    }

    /**
     * get 整条导航路线的总长度，单位：米
     */
    public int getLength() {
        return length;
    }

    /**
     * get 预计行车时间，单位：秒
     */
    public int getTravelTime() {
        return travelTime;
    }

    /**
     * get 表示路径上红绿灯数量
     */
    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    /**
     * get 表示路径上路口个数
     */
    public int getCrossCount() {
        return crossCount;
    }

    /**
     * get 当前路线的辅助信息
     */
    public int getStartDirection() {
        return startDirection;
    }

    /**
     * get 路径总结
     */
    public String getPathText() {
        return label;
    }

    /**
     * get 路线的特征描述信息的数量
     */
    public int getFeatureTextCount() {
        return featureTextCount;
    }

    /**
     * @param textID 描述序号
     */
    public String getFeatureText(int textID) {
        // Follows the same bounds rule as getSegment but uses featureTextCount, so a negative
        // textID yields null rather than reaching the array.
        if (textID >= featureTextCount || textID < 0) {
            return null;
        }
        return featureText[textID];
    }

    /**
     * get 起点所靠的道路所在的邻边
     */
    public int getStartSide() {
        return startSide;
    }

    /**
     * get 终点所靠的道路所在的邻边
     */
    public int getEndSide() {
        return endSide;
    }

    /**
     * get 路线的ID
     */
    public long getPathID() {
        return pathID;
    }

    /**
     * get 路线上总共包含的路况信息个数
     */
    public int getRouteIncidentNum() {
        return routeIncidentNum;
    }

    /**
     * get 路况信息
     */
    public TravelRouteIncident[] getRouteIncident() {
        return routeIncidents;
    }

    /**
     * get 路线的起点信息
     */
    public POIInfo getStartInfo() {
        return startInfo;
    }

    /**
     * get 路线的终点信息
     */
    public POIInfo getEndInfo() {
        return endInfo;
    }

    /**
     * 获取路线分组，以路口为导航组点
     *
     * @return RouteGuideGroup结构数组
     */
    public RouteGuideGroup[] getGuideGroups() {
        return guideGroups;
    }

    /**
     * get 获取路线类型
     */
    public int getRouteType() {
        return routeType;
    }
}
