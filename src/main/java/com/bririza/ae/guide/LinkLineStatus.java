/*
 * Pairs a status code with the geo points of one link line.
 */
package com.bririza.ae.guide;

import com.bririza.ae.route.GeoPoint;

public class LinkLineStatus {
    public GeoPoint[] points;
    public int status;
}
