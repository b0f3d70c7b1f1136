/*
 * Holds one point as integer latitude, longitude and height. It must be Serializable because the
 * Serializable LocMatchInfo holds two of these.
 */
package com.bririza.ae.pos;

import java.io.Serializable;

public class LocMapPoint implements Serializable {

    /**
     * 纬度
     */
    public int lat;
    /**
     * 经度
     */
    public int lon;
    /**
     * 海平面高度
     */
    public int zLevel;

}
