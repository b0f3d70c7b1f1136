/*
 * Fills an SGGISNaviPath field by field as the controller converts an engine route. Every setter
 * writes straight into amapNaviPath, so calls may come in any order except where noted below.
 * Because amapNaviPath is public and final, anyone already holding it sees each later write. Lists
 * and arrays are stored by reference, apart from the way-point index array, which is copied when
 * it has to grow.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.RestrictionInfo;
import com.bririza.ae.route.RouteGuideGroup;
import com.bririza.ae.route.RouteIncident;
import com.bririza.ae.route.TravelRouteIncident;
import com.renrevan.api.maps.model.LatLngBounds2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The navigation controller's handle of a calculated route: it fills amapNaviPath, the route the
 * SDK hands out, from the engine's route.
 */
public class NaviPath {
    /**
     * Created once with the NaviPath and never replaced, so getPathId and every setter always act
     * on the same object.
     */
    public final SGGISNaviPath amapNaviPath = new SGGISNaviPath();

    public long getPathId() {
        return amapNaviPath.pathId;
    }

    public void setPathId(long pathId) {
        // Sets the id that getPathId reads back from the same field.
        amapNaviPath.pathId = pathId;
    }

    public void setLabelId(String labelId) {
        amapNaviPath.labelId = labelId;
    }

    public void setLabels(String labels) {
        amapNaviPath.labels = labels;
    }

    public void setMainRoadInfo(String mainRoadInfo) {
        amapNaviPath.mainRoadInfo = mainRoadInfo;
    }

    public void setRouteType(int routeType) {
        amapNaviPath.routeType = routeType;
    }

    public void setStrategy(int strategy) {
        amapNaviPath.strategy = strategy;
    }

    public void setAllLength(int allLength) {
        amapNaviPath.allLength = allLength;
    }

    public void setAllTime(int allTime) {
        amapNaviPath.allTime = allTime;
    }

    public void setTollCost(int tollCost) {
        amapNaviPath.tollCost = tollCost;
    }

    public void setStepsCount(int stepsCount) {
        amapNaviPath.stepsCount = stepsCount;
    }

    public void setStartPoint(NaviLatLng startPoint) {
        amapNaviPath.startPoint = startPoint;
    }

    public void setEndPoint(NaviLatLng endPoint) {
        amapNaviPath.endPoint = endPoint;
    }

    public void setCarToFootPoint(NaviLatLng carToFootPoint) {
        amapNaviPath.carToFootPoint = carToFootPoint;
    }

    public void setCenter(NaviLatLng center) {
        amapNaviPath.center = center;
    }

    public void setMaxCoordForPath(NaviLatLng maxCoord) {
        amapNaviPath.maxCoord = maxCoord;
        // Setting either corner discards any bounds stored earlier, so call setBounds after both
        // setMaxCoordForPath and setMinCoordForPath, or its value is lost.
        amapNaviPath.bounds = null;
    }

    public void setMinCoordForPath(NaviLatLng minCoord) {
        amapNaviPath.minCoord = minCoord;
        // The same ordering rule applies as for the max corner.
        amapNaviPath.bounds = null;
    }

    public void setBounds(LatLngBounds2 bounds) {
        amapNaviPath.bounds = bounds;
    }

    public void setWayPoint(List<NaviLatLng> wayPoint) {
        // A null list becomes an empty one, so wayPoint is never null after this setter.
        amapNaviPath.wayPoint = wayPoint != null ? wayPoint : new ArrayList<NaviLatLng>();
    }

    /** Records that way point number index is at point pointIndex of the route. */
    public void setWayPointIndex(int index, int pointIndex) {
        // Example: with length 2 and index 4, the array is copied to length 5, slots 2 and 3 hold
        // 0, and slot 4 gets pointIndex.
        int[] indexes = amapNaviPath.wayPointIndex;
        if (index >= indexes.length) {
            indexes = Arrays.copyOf(indexes, index + 1);
            // The grown copy replaces the field; an array fetched before this call keeps its old
            // length and does not see the new entry.
            amapNaviPath.wayPointIndex = indexes;
        }
        // A negative index skips the growth step and throws ArrayIndexOutOfBoundsException here.
        indexes[index] = pointIndex;
    }

    public void setList(List<NaviLatLng> coords) {
        amapNaviPath.coordList = coords;
    }

    public void setLightList(List<NaviLatLng> lights) {
        amapNaviPath.lightList = lights;
    }

    public void setListStep(List<SGGISNaviStep> steps) {
        amapNaviPath.steps = steps;
    }

    public List<SGGISNaviGuide> getGuideList() {
        // Returns the live list held by the path, not a copy.
        return amapNaviPath.guideList;
    }

    public void setGuideList(List<SGGISNaviGuide> guideList) {
        amapNaviPath.guideList = guideList;
    }

    public void setGuideGroups(RouteGuideGroup[] guideGroups) {
        amapNaviPath.guideGroups = guideGroups;
    }

    public void setTrafficStatus(List<SGGISTrafficStatus> trafficStatuses) {
        amapNaviPath.trafficStatuses = trafficStatuses;
    }

    public void setCameras(List<SGGISNaviCameraInfo> cameras) {
        amapNaviPath.cameras = cameras;
    }

    public void setLimitInfos(List<SGGISNaviLimitInfo> limitInfos) {
        amapNaviPath.limitInfos = limitInfos;
    }

    public void setForbiddenInfos(List<SGGISNaviForbiddenInfo> forbiddenInfos) {
        amapNaviPath.forbiddenInfos = forbiddenInfos;
    }

    public void setIndependentInfo(List<IndependInfo> independentInfo) {
        amapNaviPath.independentInfo = independentInfo;
    }

    public void setRestrictionInfo(RestrictionInfo restrictionInfo) {
        amapNaviPath.restrictionInfo = restrictionInfo;
    }

    /**
     * The two setTrafficIncident overloads fill different fields, chosen by argument type; a bare
     * null argument does not compile without a cast.
     */
    public void setTrafficIncident(RouteIncident[] incidents) {
        amapNaviPath.trafficIncidents = incidents;
    }

    public void setTrafficIncident(TravelRouteIncident[] incidents) {
        amapNaviPath.travelIncidents = incidents;
    }

    public void setCityAdcodeList(int[] cityAdcodeList) {
        amapNaviPath.cityAdcodeList = cityAdcodeList;
    }
}
