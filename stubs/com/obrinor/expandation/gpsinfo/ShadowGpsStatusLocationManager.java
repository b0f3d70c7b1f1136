/*
 * Stand-in for the GpsStatus API of Android's LocationManager (a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties), which the GPS radar tabs use. Robolectric on SDK 31+ refuses
 * that API whatever the app's target SDK; a device serves it to apps that target SDK 30 or lower, as this
 * one does, from its GNSS status. So does this: a GpsStatus listener gets the host's GNSS status events,
 * and getGpsStatus answers the last GNSS status and time to first fix. The rest is Robolectric's own.
 */
package com.obrinor.expandation.gpsinfo;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@Implements(LocationManager.class)
public class ShadowGpsStatusLocationManager extends ShadowLocationManager {

    private final Map<GpsStatus.Listener, GnssStatus.Callback> callbacks = new HashMap<>();
    private GnssStatus gnssStatus = new GnssStatus.Builder().build();
    private int timeToFirstFix;

    @Override
    @Implementation
    protected boolean addGpsStatusListener(final GpsStatus.Listener listener) {
        GnssStatus.Callback callback = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
            }

            @Override
            public void onStopped() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                timeToFirstFix = ttffMillis;
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                gnssStatus = status;
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
            }
        };
        callbacks.put(listener, callback);
        return registerGnssStatusCallback(callback, new Handler());
    }

    @Override
    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        GnssStatus.Callback callback = callbacks.remove(listener);
        if (callback != null) {
            unregisterGnssStatusCallback(callback);
        }
    }

    /** A new status each call (the one passed in is not refilled). */
    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        return GpsStatus.create(gnssStatus, timeToFirstFix);
    }
}
