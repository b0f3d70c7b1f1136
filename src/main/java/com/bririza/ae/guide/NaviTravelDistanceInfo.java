/*
 * Lengths of the current route path, the real travel path and the driven distance, with a selected
 * path id. All fields start at zero.
 */
package com.bririza.ae.guide;

public class NaviTravelDistanceInfo {
    public int currentRoutePathLength = 0;
    public long selectedPathID = 0;
    public int travelDrivedRealLength = 0;
    public int travelRealPathLength = 0;
}
