/*
 * Adds raw NMEA sentences to the fix callback, for receivers that also want the GPS's own output.
 */
package com.renrevan.api.col.navi;

/** What GpsLocationProvider hands on: the fixes it accepts and the NMEA sentences of the GPS. */
public interface LocationCallback extends LocationChangeListener {
    /**
     * The timestamp is passed through as the caller gives it.
     */
    void onNmeaReceived(long timestamp, String nmea);
}
