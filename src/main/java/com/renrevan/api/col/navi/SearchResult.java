/*
 * A mutable holder of the planning state shared by the route pages: start, end, three numbered via
 * slots, a separate way-point list and the car info, all null until set. The setters store the
 * references as given. getMyLocationPoi builds a new point from the last known location on every
 * call.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCarInfo;

import java.util.List;

/** The points and vehicle of the route being planned, shared by the pages of SGGISRouteActivity. */
public final class SearchResult {
    private NaviPoi startPoi;
    private NaviPoi endPoi;
    private NaviPoi viaPoi1;
    private NaviPoi viaPoi2;
    /**
     * The route page reads the via slots in order 1, 2, 3; wayPoints is a separate list.
     */
    private NaviPoi viaPoi3;
    private List<NaviPoi> wayPoints;
    private SGGISCarInfo carInfo;

    public NaviPoi getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(NaviPoi startPoi) {
        this.startPoi = startPoi;
    }

    public NaviPoi getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(NaviPoi endPoi) {
        this.endPoi = endPoi;
    }

    public NaviPoi getViaPoi1() {
        return viaPoi1;
    }

    public void setViaPoi1(NaviPoi poi) {
        this.viaPoi1 = poi;
    }

    public NaviPoi getViaPoi2() {
        return viaPoi2;
    }

    public void setViaPoi2(NaviPoi poi) {
        this.viaPoi2 = poi;
    }

    public NaviPoi getViaPoi3() {
        return viaPoi3;
    }

    public void setViaPoi3(NaviPoi poi) {
        this.viaPoi3 = poi;
    }

    public List<NaviPoi> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<NaviPoi> wayPoints) {
        // Stores the list reference itself, so later changes to the caller's list show here as
        // well.
        this.wayPoints = wayPoints;
    }

    public SGGISCarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(SGGISCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** The device's last known position as the point "我的位置", null while there is none. */
    public NaviPoi getMyLocationPoi() {
        // Needs DisplayUtil2's stored context; without it, or without a last location, the result
        // is null.
        NaviLatLng location = DisplayUtil2.getContext() == null ? null : LastLocationProvider.getLastLocation(DisplayUtil2.getContext());
        // Builds a new point on every call, named "我的位置" with an empty last field; the route page
        // does not prefill the search box with this name.
        return location == null ? null : new NaviPoi("我的位置", new LatLng2(location.getLatitude(), location.getLongitude()), "");
    }
}
