/*
 * Congestion report made while cruising, holding status, ETA, length, road name and the geometry
 * of each link.
 */
package com.bririza.ae.guide;

public class CruiseCongestionInfo {
    public int congestionStatus;
    public int etaTime;
    public boolean isCongestion;
    public int length;
    public LinkLineStatus[] linkDatas;
    public String roadName;
}
