/*
 * Describes a congestion span bounded by begin and end segment and link indexes, with remaining
 * distance and time. The flags start as false and status starts at 0.
 */
package com.bririza.ae.guide;

public class CoreNaviCongestionInfo {
    public int beginLinkIndex;
    public int beginSegmentIndex;
    public int endLinkIndex;
    public int endSegmentIndex;
    public boolean inCongestionArea = false;
    public boolean isValid = false;
    public int remainDistance;
    public int remainTime;
    public int status = 0;
}
