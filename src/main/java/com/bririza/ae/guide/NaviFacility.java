/*
 * A facility on the route, with its name, type, detail, coordinates and remaining distance.
 */
package com.bririza.ae.guide;

public class NaviFacility {
    public int detail;
    public double lat;
    public double lon;
    public String name;
    public int remainDist;
    public int type;
}
