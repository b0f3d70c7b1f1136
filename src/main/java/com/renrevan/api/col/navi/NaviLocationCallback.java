/*
 * Declares the two calls NaviController makes on its location source: a bearing lookup near a
 * point, and switching network positioning on or off.
 */
package com.renrevan.api.col.navi;

/** What NaviController asks of the location source feeding it. */
public interface NaviLocationCallback {

    /** Bearing of the last fix near the point, or 0.1111F when there is none. */
    float getBearing(double lat, double lng);

    void setNetworkLocateEnabled(boolean enabled);
}
