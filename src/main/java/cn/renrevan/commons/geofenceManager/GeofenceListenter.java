/*
 * A single-method interface; the receiver still has to parse the JSON string itself.
 */
package cn.renrevan.commons.geofenceManager;

/**
 * Results of the native geofence requests arrive here as a JSON string.
 */
public interface GeofenceListenter {
    void onRequest(String strJson);
}
