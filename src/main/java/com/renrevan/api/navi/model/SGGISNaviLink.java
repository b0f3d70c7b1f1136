/*
 * Holds one road link whose values are stored by setters and read back unchanged by getters, with
 * no checks or derived values. Every field stays at its Java default (null, 0 or false) until its
 * setter runs.
 */
package com.renrevan.api.navi.model;

import java.util.List;

/**
 * A link (road piece) of a route step: its points, road name, class and type, length (metres),
 * time (seconds), traffic status and whether it ends at traffic lights.
 */
public class SGGISNaviLink {
    /**
     * The ordered points of the link; the list is stored and returned by reference, so changes the
     * caller makes after setCoords show here too.
     */
    private List<NaviLatLng> coords;
    private String roadName;
    private int roadClass;
    private int roadType;
    private int linkType;
    private int ownership;
    /**
     * In metres, per the class comment; time below is in seconds.
     */
    private int length;
    private int time;
    private int trafficStatus;
    private boolean trafficLights;

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    /**
     * True when the link ends at traffic lights; it also reads false when the setter was never
     * called.
     */
    public boolean getTrafficLights() {
        return trafficLights;
    }

    public void setTrafficLights(boolean trafficLights) {
        this.trafficLights = trafficLights;
    }
}
