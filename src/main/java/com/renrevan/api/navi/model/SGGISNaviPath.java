/*
 * Holds a calculated route as plain fields with package access, so code in this package can fill
 * them directly, while outside callers only read through the getters. The point lists and steps
 * start as empty lists, so their getters never give null unless the lists are replaced. The guide,
 * traffic, limit, forbidden and incident collections start as null until filled. Only the bounds
 * are derived, lazily and then cached.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.RestrictionInfo;
import com.bririza.ae.route.RouteGuideGroup;
import com.bririza.ae.route.RouteIncident;
import com.bririza.ae.route.TravelRouteIncident;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.LatLngBounds2;

import java.util.ArrayList;
import java.util.List;

/**
 * A calculated route as the navigation SDK hands it out: length (metres), time (seconds), toll,
 * points, steps, lights, limits, traffic and its bounds. NaviPath fills it.
 */
public class SGGISNaviPath {
    long pathId;
    String labelId;
    String labels;
    String mainRoadInfo;
    int routeType;
    int strategy;
    int allLength;
    int allTime;
    int tollCost;
    int stepsCount;
    NaviLatLng startPoint;
    NaviLatLng endPoint;
    NaviLatLng carToFootPoint;
    NaviLatLng center;
    NaviLatLng maxCoord;
    NaviLatLng minCoord;
    LatLngBounds2 bounds;
    /**
     * Empty rather than null by default, like coordList, lightList and steps below.
     */
    List<NaviLatLng> wayPoint = new ArrayList<>();
    int[] wayPointIndex = new int[0];
    List<NaviLatLng> coordList = new ArrayList<>();
    List<NaviLatLng> lightList = new ArrayList<>();
    List<SGGISNaviStep> steps = new ArrayList<>();
    /**
     * Null until filled, as are the other collections and arrays from here down.
     */
    List<SGGISNaviGuide> guideList;
    RouteGuideGroup[] guideGroups;
    List<SGGISTrafficStatus> trafficStatuses;
    List<SGGISNaviCameraInfo> cameras;
    List<SGGISNaviLimitInfo> limitInfos;
    List<SGGISNaviForbiddenInfo> forbiddenInfos;
    List<IndependInfo> independentInfo;
    RestrictionInfo restrictionInfo;
    RouteIncident[] trafficIncidents;
    TravelRouteIncident[] travelIncidents;
    int[] cityAdcodeList;

    public long getPathid() {
        return pathId;
    }

    public String getLabels() {
        return labels;
    }

    public int getRouteType() {
        return routeType;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public int getTollCost() {
        return tollCost;
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public NaviLatLng getCarToFootPoint() {
        return carToFootPoint;
    }

    /** The bounds the engine gave, else the rectangle of the route's smallest and largest points. */
    public LatLngBounds2 getBoundsForPath() {
        // Built only when the engine gave no bounds and both extreme points are known, then cached
        // in bounds so later calls skip this. If either point is null the method returns null. For
        // example, min (39.90, 116.30) and max (40.00, 116.50) give the smallest box holding both,
        // spanning latitude 39.90 to 40.00 and longitude 116.30 to 116.50.
        if (bounds == null && minCoord != null && maxCoord != null) {
            bounds = LatLngBounds2.builder()
                    .include(new LatLng2(minCoord.getLatitude(), minCoord.getLongitude(), false))
                    .include(new LatLng2(maxCoord.getLatitude(), maxCoord.getLongitude(), false)).build();
        }
        return bounds;
    }

    /**
     * Returns the live internal lists, not copies, so changes made by a caller alter this path.
     */
    public List<NaviLatLng> getWayPoint() {
        return wayPoint;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public List<NaviLatLng> getLightList() {
        return lightList;
    }

    public List<SGGISNaviStep> getSteps() {
        return steps;
    }

    public List<SGGISNaviGuide> getGuideList() {
        return guideList;
    }

    public List<SGGISTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public List<SGGISNaviLimitInfo> getLimitInfos() {
        return limitInfos;
    }

    public List<SGGISNaviForbiddenInfo> getForbiddenInfos() {
        return forbiddenInfos;
    }

    public RouteIncident[] getTrafficIncidentInfo() {
        return trafficIncidents;
    }
}
