/*
 * Holds one camera on a route: its type, its speed value and its coordinates.
 */
package com.bririza.ae.route;

public class RouteCamera {
    public int cameraType;

    public int cameraSpeed;

    public double longitude;              /* 经度 */

    public double latitude;             /* 纬度*/
}
