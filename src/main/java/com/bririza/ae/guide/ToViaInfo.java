/*
 * Distance and time to a via point.
 */
package com.bririza.ae.guide;

public class ToViaInfo {
    public int distance;
    public int time;
}
