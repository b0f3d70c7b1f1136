/*
 * Holds the settings a location client reads: update interval, mode, address lookup, single-shot
 * behaviour, GPS-first timing, timeouts, and Wi-Fi, cache, mock and sensor switches. Instance
 * fields belong to one option object, while the protocol and the Wi-Fi flag live in static fields,
 * so setting them changes them for every option in the process. Some setters return the object for
 * chaining and others return void, so a chain must end at a void setter.
 */
package com.renrevan.api.location;

/**
 * Options of an SGGISLocationClient. The protocol and the always-scan-Wi-Fi flag are process-wide.
 */
public class SGGISLocationClientOption {

    public enum SGGISLocationProtocol {
        HTTP, HTTPS
    }

    public enum SGGISLocationMode {
        /** GPS and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    /**
     * Static and defaulting to HTTP; the last call to setLocationProtocol wins across all options.
     */
    private static SGGISLocationProtocol locationProtocol = SGGISLocationProtocol.HTTP;
    private static boolean openAlwaysScanWifi;

    /**
     * In milliseconds, as the one-second floor of 1000 in setInterval shows; the default is two
     * seconds.
     */
    private long interval = 2000;
    private SGGISLocationMode locationMode = SGGISLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean gpsFirst;
    /**
     * Both timeouts default to 30000; their setters store any value without a floor.
     */
    private long gpsFirstTimeout = 30000;
    private long httpTimeOut = 30000;
    private boolean mockEnable;
    private boolean sensorEnable;
    /**
     * Wi-Fi scanning and the location cache default on; mock, sensor and custom Wi-Fi default off.
     */
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;
    private boolean customWifiEnable;

    public static void setLocationProtocol(SGGISLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public static SGGISLocationProtocol getLocationProtocol() {
        return locationProtocol;
    }

    public static void setOpenAlwaysScanWifi(boolean open) {
        openAlwaysScanWifi = open;
    }

    public long getInterval() {
        return interval;
    }

    /** Intervals under one second are raised to one second. */
    public SGGISLocationClientOption setInterval(long interval) {
        // Example: 500 becomes 1000 and 3000 stays 3000; zero and negative values also become
        // 1000.
        this.interval = Math.max(1000, interval);
        return this;
    }

    public SGGISLocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * Null is stored as given; no default is restored.
     */
    public SGGISLocationClientOption setLocationMode(SGGISLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public SGGISLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public SGGISLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public SGGISLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public void setGpsFirstTimeout(long gpsFirstTimeout) {
        this.gpsFirstTimeout = gpsFirstTimeout;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public boolean isMockEnable() {
        return mockEnable;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public void setCustomWifiEnable(boolean customWifiEnable) {
        this.customWifiEnable = customWifiEnable;
    }
}
