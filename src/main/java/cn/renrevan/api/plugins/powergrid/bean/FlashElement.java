/*
 * A mutable holder with one getter and setter per field and no checks; oid is 0 and deviceId and
 * color are null until set.
 */
package cn.renrevan.api.plugins.powergrid.bean;

/**
 * One device to highlight: the layer id prefix of its device type, its oid, and an optional
 * highlight colour (null keeps the feature's own colour).
 */
public class FlashElement {
    private String deviceId;
    private long oid;
    private String color;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
