/*
 * Stand-in for the native geofence engine behind GeofenceManager (a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties). Each query is a form POST to the /geofence/v1/ endpoints of the
 * service domain given to init, sent on the track engine's thread with the token the callback gives; the reply's
 * JSON, or a 10003 failure when the domain cannot be reached, goes to the listener.
 */
package cn.renrevan.commons.geofenceManager;

import cn.renrevan.commons.sgtrackmanager.trackmanager.ShadowTrackManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeofenceManager.class)
public class ShadowGeofenceManager {

    private String domain;
    private GeofenceCallback token;

    @Implementation
    protected void nativeInit(String serviceDomain, GeofenceCallback callback) {
        domain = serviceDomain;
        token = callback;
    }

    @Implementation
    protected void nativeQueryGeofence(String serviceId, String createUserId, String terminalId, String startTime,
                                       String endTime, String param, int chuanzhi, int m, int pageNum, int pageSize,
                                       GeofenceListenter listener) {
        send(listener, "query", "serviceId", serviceId, "createUserId", createUserId, "location", param);
    }

    @Implementation
    protected void nativeQueryTerminalAndGeofenceStatus(String serviceId, String terminalId, String geofenceId,
                                                        int pageNum, int pageSize, GeofenceListenter listener) {
        send(listener, "status/terminal", "serviceId", serviceId, "terminal", terminalId, "geofence", geofenceId);
    }

    @Implementation
    protected void nativeQueryLocationAndGeofenceStatus(String serviceId, String location, String time, int pageNum,
                                                        int pageSize, GeofenceListenter listener) {
        send(listener, "status/location", "serviceId", serviceId, "location", location, "time", time);
    }

    private void send(GeofenceListenter listener, String path, String... form) {
        ShadowTrackManager.send(() -> token == null ? null : token.onGetToken(), listener::onRequest,
                domain + "/geofence/v1/" + path, form);
    }
}
