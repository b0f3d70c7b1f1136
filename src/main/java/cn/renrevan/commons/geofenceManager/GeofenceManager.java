/*
 * Exposes a native geofence engine to Java. The static block loads the library once, at class
 * initialization, and every public method passes its arguments unchanged and in the same order to
 * a private native counterpart. init gives the engine a service domain and a GeofenceCallback.
 * Each of the three queries takes its own GeofenceListenter, with pageNum and pageSize for paging.
 * The class keeps no fields, so any state lives on the native side.
 */
package cn.renrevan.commons.geofenceManager;

import cn.renrevan.commons.LibraryLoader;

/**
 * Java face of the native geofence engine: queries of the geofences of a service and of the
 * status of terminals and locations against them. Requests go to the service domain given to
 * init; results come back to the listener as JSON.
 */
public final class GeofenceManager {
    static {
        // Because this load sits in a static initializer, it runs before the first instance exists
        // and so before any native method here can be called.
        LibraryLoader.load();
    }

    public void init(String serviceDomain, GeofenceCallback callback) {
        nativeInit(serviceDomain, callback);
    }

    public void queryGeofence(String serviceId, String createUserId, String terminalId, String startTime,
                              String endTime, String param, int chuanzhi, int m, int pageNum, int pageSize,
                              GeofenceListenter listener) {
        // chuanzhi and m are passed through as given. Nothing is validated or defaulted in Java,
        // so null strings reach native code as they are.
        nativeQueryGeofence(serviceId, createUserId, terminalId, startTime, endTime, param, chuanzhi, m,
                pageNum, pageSize, listener);
    }

    public void queryTerminalAndGeofenceStatus(String serviceId, String terminalId, String geofenceId,
                                               int pageNum, int pageSize, GeofenceListenter listener) {
        nativeQueryTerminalAndGeofenceStatus(serviceId, terminalId, geofenceId, pageNum, pageSize, listener);
    }

    public void queryLocationAndGeofenceStatus(String serviceId, String location, String time,
                                               int pageNum, int pageSize, GeofenceListenter listener) {
        nativeQueryLocationAndGeofenceStatus(serviceId, location, time, pageNum, pageSize, listener);
    }

    /**
     * There is no Java body; the call resolves to native code.
     */
    private native void nativeInit(String serviceDomain, GeofenceCallback callback);

    private native void nativeQueryGeofence(String serviceId, String createUserId, String terminalId,
                                            String startTime, String endTime, String param, int chuanzhi,
                                            int m, int pageNum, int pageSize, GeofenceListenter listener);

    private native void nativeQueryTerminalAndGeofenceStatus(String serviceId, String terminalId,
                                                             String geofenceId, int pageNum, int pageSize,
                                                             GeofenceListenter listener);

    private native void nativeQueryLocationAndGeofenceStatus(String serviceId, String location, String time,
                                                             int pageNum, int pageSize,
                                                             GeofenceListenter listener);
}
