/*
 * Holds one computed route in private fields that are read only through getters. These cover
 * totals such as length, time and toll, summary fields, and arrays of segments, cameras, labels,
 * incidents, guide groups and waypoints. The class has no constructor or setters, so every field
 * keeps its Java default of null or zero unless assigned by other means. Getters return the stored
 * arrays themselves, so a caller that edits one changes what later callers see; getSegment is the
 * only method with logic.
 */
package com.bririza.ae.route;

import com.renrevan.api.navi.model.NaviLatLng;
import com.bririza.ae.guide.NaviRouteDifferentInfo;

public class Route {
    /**
     * 标签图标
     */
    private LabelInfo[] label;
    private RouteCamera[] cameras;
    //禁行线
    private ForbiddenLineInfo[] forbiddenLineInfos;
    private ForbiddenWideHighWeightInfo[] forbiddenWideHighWeightInfo;
    private NaviRouteDifferentInfo[] routeDiffInfo;
    private LineIconPoint[] lineIcon;
    private long pathId;
    private int routeLength;
    private int routeTime;
    /**
     * getSegment checks its index against this count rather than routeSegment.length.
     */
    private int segmentCount;
    private int tollCost;
    private RestrictionInfo restrictionInfo;
    private RouteIncident[] routeIncident;
    private int[] cityAdCodeList;
    private String mainRoadName;
    private RouteSegment[] routeSegment;
    private double[] bound;
    private RouteGuideGroup[] guideGroups;
    private NaviLatLng startPoi;
    private NaviLatLng endPoi;
    private NaviLatLng[] wayPoi;

    /**
     * get 路线中的标签类型。
     */
    public LabelInfo[] getLabel() {
        return label;
    }

    /**
     * get 路线中的公路摄像头
     */
    public RouteCamera[] getCameras() {
        return cameras;
    }

    /**
     * get 路线中的车辆禁行线
     */
    public ForbiddenLineInfo[] getForbiddenLineInfo() {
        return forbiddenLineInfos;
    }

    public ForbiddenWideHighWeightInfo[] getForbiddenWideHighWeightInfo() {
        return forbiddenWideHighWeightInfo;
    }

    public NaviRouteDifferentInfo[] getRouteDiffInfo() {
        return routeDiffInfo;
    }

    public LineIconPoint[] getLineIconPoints() {
        return lineIcon;
    }

    /**
     * get 路线id
     */
    public long getPathId() {
        return pathId;
    }

    /**
     * get 整条导航路线的总长度，单位：米
     */
    public int getRouteLength() {
        return routeLength;
    }

    /**
     * get 预计行车时间，单位：秒
     */
    public int getRouteTime() {
        return routeTime;
    }

    /**
     * get 路线上的分段个数
     */
    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * get 包含过路费用信息（小车的）
     */
    public int getTollCost() {
        return tollCost;
    }

    /**
     * get 路线上中断的限行点信息，起终点在同一限行区域不中断
     */
    public RestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }

    /**
     * get 路线上的施工/事故信息（货车）
     */
    public RouteIncident[] getRouteIncident() {
        return routeIncident;
    }

    /**
     * get 城市行政区划代码
     */
    public int[] getCityAdCodeList() {
        return cityAdCodeList;
    }

    /**
     * get 路线途经的主导路名称
     */
    public String getMainRoadName() {
        return mainRoadName;
    }

    /**
     * @param segmentID 分段序号
     */
    public RouteSegment getSegment(int segmentID) {
        // Returns null for any index outside 0..segmentCount-1. With segmentCount 3, indexes 0 to
        // 2 read the array, and 3 or -1 yield null. An in-range read requires routeSegment to be
        // set and to hold at least segmentCount entries.
        if (segmentID >= segmentCount || segmentID < 0) {
            return null;
        }
        return getRouteSegment()[segmentID];
    }

    /**
     * get 路线上的分段
     */
    public RouteSegment[] getRouteSegment() {
        return routeSegment;
    }

    /**
     * get double数组，坐标为(minX, minY, maxX, maxY)
     */
    public double[] getRouteBound() {
        return bound;
    }

    /**
     * get 路线分组，以路口为导航组点
     */
    public RouteGuideGroup[] getGuideGroups() {
        return guideGroups;
    }

    /**
     * get 起点的坐标
     */
    public NaviLatLng getStartPoi() {
        return startPoi;
    }

    /**
     * get 终点的坐标
     */
    public NaviLatLng getEndPoi() {
        return endPoi;
    }

    /**
     * get 途经点的坐标
     */
    public NaviLatLng[] getWayPoi() {
        return wayPoi;
    }
}
