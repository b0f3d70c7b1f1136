/*
 * Pairs a cruise drive distance with a drive time.
 */
package com.bririza.ae.guide;

public class CruiseTimeAndDistInfo {
    public int driveDist;
    public int driveTime;
}
