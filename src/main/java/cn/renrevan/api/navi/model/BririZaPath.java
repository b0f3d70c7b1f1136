/*
 * Built by BririZaUtils.switchNaviPath from an engine path, with every point converted to map
 * coordinates. NavigationView draws coordList as the route line, seeds the panel with allTime and
 * allLength, and passes routeType to the panel. The list fields stay null, not empty, when the
 * engine path had none.
 */
package cn.renrevan.api.navi.model;

import java.util.List;

/**
 * 一条导航路线：总长度（米）、总时间（秒）、收费、分段、红绿灯位置和路口分组。
 */
public class BririZaPath {

    /**
     * Copied from the engine path's id.
     */
    private long pathId;
    /** SGRouteType: 1 drive, 2 ride, 3 walk. */
    private int routeType;
    private int allLength;
    private int allTime;
    private int tollCost;
    /**
     * switchNaviPath does not set this field, so converted paths keep 0.
     */
    private int strategy;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    /**
     * The full route polyline; drawRoute returns without drawing when it is null.
     */
    private List<NaviLatLng> coordList;
    /**
     * One BririZaStep per engine step, in the engine's order.
     */
    private List<BririZaStep> steps;
    /**
     * Traffic light positions in map coordinates.
     */
    private List<NaviLatLng> lightList;
    /**
     * Route detail groups, each with its guide point converted to map coordinates.
     */
    private List<BririZaRouteGuideGroup> naviGuideList;

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public int getTollCost() {
        return tollCost;
    }

    public void setTollCost(int tollCost) {
        this.tollCost = tollCost;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(NaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(NaviLatLng endPoint) {
        this.endPoint = endPoint;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public void setCoordList(List<NaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public List<BririZaStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BririZaStep> steps) {
        this.steps = steps;
    }

    public List<NaviLatLng> getLightList() {
        return lightList;
    }

    public void setLightList(List<NaviLatLng> lightList) {
        this.lightList = lightList;
    }

    public List<BririZaRouteGuideGroup> getNaviGuideList() {
        return naviGuideList;
    }

    public void setNaviGuideList(List<BririZaRouteGuideGroup> naviGuideList) {
        this.naviGuideList = naviGuideList;
    }
}
