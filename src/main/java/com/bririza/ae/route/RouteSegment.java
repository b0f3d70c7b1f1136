/*
 * Gives read-only access to one segment: every field is private and has only a getter, so the
 * values are set outside this class. Links are reached through getLinkCount and getLink, not as an
 * array. Coordinates come as one flat array, so n points take 2n doubles.
 */
package com.bririza.ae.route;

/**
 * 驾车路线的一个分段，由引擎填写。segCoor 为经度、纬度交替的坐标串。
 */
public class RouteSegment {
    private double[] segCoor;
    private int segLength;
    private int segTime;
    private int segTollCost;
    private int segChargeLength;
    private int trafficLightNum;
    private int mainAction;
    private int assistAction;
    private int iconType;
    private RouteLink[] links;
    private int linkCount;

    public int getLinkCount() {
        return linkCount;
    }

    /**
     * Bounds are checked against linkCount, not the array length; with linkCount 3, getLink(3) and
     * getLink(-1) return null, while 0 to 2 index the array.
     */
    public RouteLink getLink(int linkId) {
        if (linkId >= linkCount || linkId < 0) {
            return null;
        }
        return links[linkId];
    }

    /**
     * The field's own array is returned, so a caller that changes it changes the segment.
     */
    public double[] getSegCoor() {
        return segCoor;
    }

    public int getSegLength() {
        return segLength;
    }

    public int getSegTime() {
        return segTime;
    }

    public int getSegTollCost() {
        return segTollCost;
    }

    public int getSegChargeLength() {
        return segChargeLength;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public int getMainAction() {
        return mainAction;
    }

    public int getAssistAction() {
        return assistAction;
    }

    public int getManeuverIconID() {
        return iconType;
    }
}
