/*
 * Latitude/longitude pair in degrees with no range checks; the no-arg constructor leaves both at
 * 0.0.
 */
package cn.renrevan.api.navi.model;

/**
 * 导航坐标点（纬度、经度，单位：度）
 */
public class NaviLatLng {

    private double latitude;

    private double longitude;

    public NaviLatLng() {
    }

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Latitude comes first, so (39.9, 116.4) prints as "39.9,116.4", and anything parsing this
        // text must expect that order.
        return latitude + "," + longitude;
    }
}
