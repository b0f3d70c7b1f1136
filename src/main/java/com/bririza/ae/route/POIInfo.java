/*
 * Public-field record naming one endpoint by name, id and coordinates.
 */
package com.bririza.ae.route;

/**
 * 游览（步行/骑行）路线的起点或终点。
 */
public class POIInfo {
    public String name;
    public String poiID;
    public double latitude;
    public double longitude;
}
