/*
 * A plain mutable bean for one POI along a route. Every field starts as null, and the setters
 * store what they are given without checks.
 */
package com.renrevan.api.offline.search.routepoisearch;

import com.renrevan.api.offline.search.core.LatLonPoint;

/**
 * A POI found along a route: id, title and point.
 */
public class RoutePOIItem {
    private String ID;
    private String title;
    private LatLonPoint point;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
