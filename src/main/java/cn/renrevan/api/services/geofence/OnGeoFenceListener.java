/*
 * Receives each geofence query or validation result as a GeoFenceResult.
 */
package cn.renrevan.api.services.geofence;

import cn.renrevan.api.services.geofence.model.GeoFenceResult;

public interface OnGeoFenceListener {
    void onCallback(GeoFenceResult geoFenceResult);
}
