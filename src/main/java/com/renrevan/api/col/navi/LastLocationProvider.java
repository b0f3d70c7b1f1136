/*
 * Keeps static navigation values that any thread can read without holding an instance. Writers set
 * the last matched location, the altitude and the strategy. getLastLocation prefers the stored
 * match and falls back to the system's last known fix, so it can answer before any match has been
 * stored.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISNaviLocation;

/**
 * Process-wide last position of the navigation: the last matched location and GPS altitude, and the
 * drive strategy of the last route request.
 */
public final class LastLocationProvider {
    /**
     * These fields are volatile so that a value written on one thread is visible to readers on
     * others.
     */
    private static volatile SGGISNaviLocation lastLocation;
    private static volatile double altitude;
    private static volatile int strategy;

    private LastLocationProvider() {
    }

    public static void setLastLocation(SGGISNaviLocation location) {
        lastLocation = location;
    }

    /** The last matched coordinate, else the system's last known fix, else null. */
    public static NaviLatLng getLastLocation(Context context) {
        // The field is read once into a local, so the null check and the return see the same
        // object even if another thread replaces it in between.
        SGGISNaviLocation location = lastLocation;
        if (location != null && location.getCoord() != null) {
            return location.getCoord();
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are tried, in the order the system lists them. The first one
            // that has a non-null fix supplies the answer.
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return new NaviLatLng(fix.getLatitude(), fix.getLongitude());
                }
            }
        } catch (Throwable t) {
            // Every failure is logged and ends in null, including a missing location permission
            // (SecurityException) and a null manager.
            ErrorLogger.logException(t, "LastLocationProvider", "getLastLocation");
        }
        return null;
    }

    public static void setLastAltitude(double value) {
        altitude = value;
    }

    public static double getAltitude() {
        return altitude;
    }

    public static void setStrategy(int value) {
        strategy = value;
    }

    public static int getStrategy() {
        return strategy;
    }
}
