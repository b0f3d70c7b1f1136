/*
 * Holds one matched car position: each value is stored by a setter and read back unchanged by its
 * getter, with no validation. Numeric fields read 0 and coord reads null until set. The match
 * status is read only through a yes/no test rather than as a number.
 */
package com.renrevan.api.navi.model;

/**
 * The car's position as the engine matched it: coordinate, speed, bearings, accuracy, altitude,
 * time, step/link/point indexes on the route, match status (1 on the route) and location type.
 */
public class SGGISNaviLocation {
    private NaviLatLng coord;
    private float speed;
    private float bearing;
    private float roadBearing;
    private float accuracy;
    private double altitude;
    private long time;
    /**
     * The three indexes are kept exactly as given; nothing here checks them against a route.
     */
    private int curStepIndex;
    private int curLinkIndex;
    private int curPointIndex;
    private int matchStatus;
    private int locationType;

    public NaviLatLng getCoord() {
        return coord;
    }

    /**
     * Stored by reference, not copied, so later changes to the passed object show here.
     */
    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setRoadBearing(float roadBearing) {
        this.roadBearing = roadBearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    public void setCurStepIndex(int curStepIndex) {
        this.curStepIndex = curStepIndex;
    }

    public int getCurLinkIndex() {
        return curLinkIndex;
    }

    public void setCurLinkIndex(int curLinkIndex) {
        this.curLinkIndex = curLinkIndex;
    }

    public int getCurPointIndex() {
        return curPointIndex;
    }

    public void setCurPointIndex(int curPointIndex) {
        this.curPointIndex = curPointIndex;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * True only for status 1; 0 (the value before setMatchStatus runs), 2 or any other number all
     * read as false.
     */
    public boolean isMatchNaviPath() {
        return matchStatus == 1;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
