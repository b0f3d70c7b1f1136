/*
 * A mutable three-component double vector with public fields. setValues writes its three
 * coordinates in place and leaves the limit fields untouched.
 */
package com.renrevan.api.col.navi;

/**
 *
 * Vector3 直观的封装类
 *
 */

public final class Vector3 {
    public double limitX = 1000d;
    public double limitY = 1000d;
    public double limitZ = 1000d;

    public double x;
    public double y;
    public double z;

    public static void setValues(Vector3 vector, double x, double y, double z) {
        vector.x = x;
        vector.y = y;
        vector.z = z;
    }
}
