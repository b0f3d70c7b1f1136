/*
 * Guidance data for an upcoming crossing: maneuver ids and actions, distance and time to the
 * segment, next road name, path id and segment index, plus several byte-sized flags and counts.
 */
package com.bririza.ae.guide;

public class CrossNaviInfo {
    public int assistAction;
    public int crossManeuverID;
    public int curToSegmentDist;
    public int curToSegmentTime;
    public byte destDirection;
    public int mainAction;
    public int maneuverID;
    public String nextRoadName;
    public byte outCnt;
    public long pathID;
    public byte rev;
    public byte reversed;
    public int segIdx;
    public byte tunnelFlag;
    public byte viaNum;
}
