/*
 * Mutable holder for one crossroad near the queried point: its direction as text, its distance as
 * a float and its centre as a LatLonPoint. The setters store values as given, and distance reads 0
 * until it is set.
 */
package cn.renrevan.api.services.geocoder;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 逆地理编码结果中的道路交叉口。
 */
public class Crossroad {
    private String direction;
    private float distance;
    private LatLonPoint centerPoint;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public LatLonPoint getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(LatLonPoint centerPoint) {
        this.centerPoint = centerPoint;
    }
}
