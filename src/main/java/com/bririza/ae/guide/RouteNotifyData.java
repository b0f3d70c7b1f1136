/*
 * Route notification with a type, success flag, reason, road name, subtitle, position and
 * distance.
 */
package com.bririza.ae.guide;

public class RouteNotifyData {
    public int distance;
    public double latitude;
    public double longitude;
    public int notifyType;
    public String reason;
    public String roadName;
    public String subTitle;
    public boolean success;
}
