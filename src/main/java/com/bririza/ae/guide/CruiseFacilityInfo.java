/*
 * A facility met while cruising, with its distance, coordinates, speed limit and type.
 */
package com.bririza.ae.guide;

public class CruiseFacilityInfo {
    public int distance;
    public double latitude;
    public int limitSpeed;
    public double longitude;
    public int type;
}
