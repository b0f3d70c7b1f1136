/*
 * A single-method interface, so a lambda can supply the token.
 */
package cn.renrevan.commons.geofenceManager;

/**
 * The native geofence engine calls this to obtain the access token.
 */
public interface GeofenceCallback {
    String onGetToken();
}
