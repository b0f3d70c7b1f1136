/*
 * Read-only access to fields inherited from NaviCameraInfo. BririZaUtils.switchNaviCameraInfo
 * fills them, with latitude and longitude already in map coordinates.
 */
package cn.renrevan.api.navi.model;

/**
 * 电子眼信息，NaviCameraInfo 的字段以 getter 读取。
 */
public class BririZaCameraInfo extends NaviCameraInfo {

    public int getCameraType() {
        return type;
    }

    public int getCameraSpeed() {
        return speed;
    }

    public int getCameraDistance() {
        return distance;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }
}
