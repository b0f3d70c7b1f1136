/*
 * A camera on the route, with its position, distance, speed, road class and type. The four
 * interval fields default to -1 unless they are filled in.
 */
package com.bririza.ae.guide;

public class NaviCameraInfo {
    public int distance;
    public double lat;
    public double lon;
    public int roadClass;
    public int speed;
    public int type;
    public int intervalLength = -1;
    public int intervalRemainDistance = -1;
    public int intervalAverageSpeed = -1;
    public int intervalReasonableSpeedInRemainDist = -1;
}
