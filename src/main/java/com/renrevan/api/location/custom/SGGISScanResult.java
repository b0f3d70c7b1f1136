/*
 * A plain mutable holder for one scanned access point, set field by field and returned in lists by
 * an ISGGISWiFiInfoProvider.
 */
package com.renrevan.api.location.custom;

/**
 * One access point of a Wi-Fi scan.
 */
public class SGGISScanResult {
    private String BSSID;
    private String SSID;
    /**
     * Kept as given; the class does no range check on the signal strength or the frequency.
     */
    private int RSSI;
    private int frequency;
    private long timestamp;

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
