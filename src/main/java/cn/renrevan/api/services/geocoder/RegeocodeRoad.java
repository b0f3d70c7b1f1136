/*
 * Mutable holder for one road near the reverse-geocoded point: its id, its name, its distance and
 * a point on it. Each setter stores its value as given.
 */
package cn.renrevan.api.services.geocoder;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 逆地理编码结果中的道路。
 */
public class RegeocodeRoad {
    private String id;
    private String name;
    /**
     * distance reads 0 until it is set, and no unit is fixed here.
     */
    private float distance;
    /**
     * setLatLngPoint keeps the object passed in, by reference.
     */
    private LatLonPoint latLngPoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public LatLonPoint getLatLngPoint() {
        return latLngPoint;
    }

    public void setLatLngPoint(LatLonPoint latLngPoint) {
        this.latLngPoint = latLngPoint;
    }
}
