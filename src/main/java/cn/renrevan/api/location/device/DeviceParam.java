/*
 * Plain mutable holder for a device id, firmware version strings for the MCU, GNSS, Wi-Fi and
 * Bluetooth parts, and an electricity value. It does no checks, and every field stays null until
 * set. It is the object passed to onQueryDeviceParam.
 */
package cn.renrevan.api.location.device;

public class DeviceParam {

    private String deviceId;
    private String mcuVersion;
    private String gnssVersion;
    private String wifiVersion;
    private String btVersion;
    /**
     * Kept as a string here, while onDeviceElectricity reports a float.
     */
    private String electricity;
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public String getGnssVersion() {
        return gnssVersion;
    }

    public void setGnssVersion(String gnssVersion) {
        this.gnssVersion = gnssVersion;
    }

    public String getWifiVersion() {
        return wifiVersion;
    }

    public void setWifiVersion(String wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    public String getBtVersion() {
        return btVersion;
    }

    public void setBtVersion(String btVersion) {
        this.btVersion = btVersion;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }
}
