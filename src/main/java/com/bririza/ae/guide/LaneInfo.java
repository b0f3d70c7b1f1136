/*
 * Lane layout at one point: front and back lane arrays, a lane count and coordinates.
 */
package com.bririza.ae.guide;

public class LaneInfo {
    public int[] backLane;
    public int[] frontLane;
    public int laneCount;
    public double pointLat;
    public double pointLon;
}
