/*
 * Snapshot of guidance progress. It holds the current path, segment, link and point indexes, the
 * current and next road names, the remaining distance and time for both the segment and the whole
 * route, and the maneuver ids.
 */
package com.bririza.ae.guide;

public class NaviInfoEvent {
    public int crossManeuverID;
    public int curLinkIdx;
    public int curPointIdx;
    public int curRoadClass;
    public String curRoadName;
    public int curSegIdx;
    public int maneuverID;
    public String nextRoadName;
    public int nextRoadNameLinkIdx;
    public int nextRoadNameSegIdx;
    public long pathID;
    public int routeRemainDist;
    public int routeRemainTime;
    public int segTipsDis;
    public int segmentRemainDist;
    public int segmentRemainTime;
    public int split;
    public int type;
}
