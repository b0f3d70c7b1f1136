/*
 * A plain mutable holder of the connected network's identifiers, signal strength, frequency, IP
 * address and link speed, filled through setters by whoever builds it, for example an
 * ISGGISWiFiInfoProvider.
 */
package com.renrevan.api.location.custom;

/**
 * The Wi-Fi network the device is connected to.
 */
public class SGGISConnWifiInfo {
    private String BSSID;
    private String SSID;
    private int rssi;
    private int frequency;
    /**
     * Kept as a single int; this class does no conversion to dotted form, so the byte order is
     * whatever the filler uses.
     */
    private int ipAddress;
    private int linkSpeed;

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

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }
}
