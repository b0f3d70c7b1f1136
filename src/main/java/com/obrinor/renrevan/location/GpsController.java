/*
 * Holds the location button's current state as an int starting at 11; callers read and replace it,
 * and the value is not checked.
 */
package com.obrinor.renrevan.location;

/**
 * 定位按钮的三态：11 为 2D 跟随（初始），22 为 2D 居中，44 为 3D 跟随
 */
public class GpsController {

    private int gpsState = 11;

    public int getGpsState() {
        return gpsState;
    }

    public void setGpsState(int gpsState) {
        this.gpsState = gpsState;
    }
}
