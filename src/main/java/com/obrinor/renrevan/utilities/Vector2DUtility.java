/*
 * Models a 2D vector by its x and y differences and offers length, direction, scaling and products
 * on it. ZeroVector2D, normalize, reverse and setLength change this object in place, and all but
 * setLength return it. add, subtract, mutiply and divide return new instances. A caller that still
 * needs the original must clone before an in-place call, as radiusBetweenStraights does.
 */
package com.obrinor.renrevan.utilities;

public class Vector2DUtility {
    public double mDx = 0.0;  //平面内两点x长度之差
    public double mDy = 0.0;  //平面内两点y长度之差

    public Vector2DUtility() {

    }

    public Vector2DUtility(double dx, double dy) {
        mDx = dx;
        mDy = dy;
    }

    public Vector2DUtility clone() {
        return new Vector2DUtility(mDx, mDy);
    }

    public double getLength() {
        return Math.sqrt(mDx * mDx + mDy * mDy);
    }

    // 与正X轴的夹角，单位为弧度
    public double getRadian() {
        return Math.atan2(mDy, mDx);
    }

    // 与正X轴的夹角，单位为角度
    public double getAngle() {
        // Converts by multiplying radians by 180/π; for example, the vector (0,1) has radian π/2
        // and angle 90.
        return getRadian() / Math.PI * 180;
    }

    public Vector2DUtility ZeroVector2D() {
        mDx = 0.0;
        mDy = 0.0;
        return this;
    }

    public boolean isZeroVector2D() {
        return (0.0 == mDx) && (0.0 == mDy);
    }

    public void setLength(double length) {
        // Keeps the direction and rescales the magnitude; for the zero vector atan2(0,0) is 0, so
        // the result lies along the positive x axis.
        double angle = getRadian();
        mDx = length * Math.cos(angle);
        mDy = length * Math.sin(angle);
    }

    public Vector2DUtility normalize() {
        // Divides each component by the current length, so (3,4) becomes (0.6,0.8); a zero vector
        // gives NaN components, since 0/0 is NaN.
        double length = this.getLength();
        mDx /= length;
        mDy /= length;
        return this;
    }

    public boolean isNormalize() {
        return getLength() == 1.0;
    }

    public Vector2DUtility reverse() {
        mDx = -mDx;
        mDy = -mDy;
        return this;
    }

    public Vector2DUtility add(Vector2DUtility v2) {
        return new Vector2DUtility(mDx + v2.mDx, mDy + v2.mDy);
    }

    public Vector2DUtility subtract(Vector2DUtility v2) {
        return new Vector2DUtility(mDx - v2.mDx, mDy - v2.mDy);
    }

    public Vector2DUtility mutiply(double scalar) {
        return new Vector2DUtility(mDx * scalar, mDy * scalar);
    }

    public Vector2DUtility divide(double scalar) {
        return new Vector2DUtility(mDx / scalar, mDy / scalar);
    }

    public double dotProduct(Vector2DUtility v2) {
        return mDx * v2.mDx + mDy * v2.mDy;
    }

    public double crossProduct(Vector2DUtility v2) {
        // Positive when v2 lies counterclockwise from this vector; for example, (1,0)×(0,1) = 1.
        return mDx * v2.mDy - mDy * v2.mDx;
    }

    /// <summary>
    /// 求两条直线的夹角
    /// </summary>
    /// <param name="s1">直线1向量</param>
    /// <param name="s2">直线2向量</param>
    /// <returns>弧度</returns>
    public static double radiusBetweenStraights(Vector2DUtility s1, Vector2DUtility s2) {
        // Clones first because normalize changes its receiver. A positive cross product selects
        // the reflex angle: s1=(1,0) and s2=(0,1) give cross 1 and 2π−π/2 = 3π/2, while s2=(0,−1)
        // gives cross −1 and π/2.
        Vector2DUtility v1 = s1.clone().normalize();
        Vector2DUtility v2 = s2.clone().normalize();
        double cross = v1.crossProduct(v2);
        if (cross > 0) {
            return Math.PI * 2 - Math.acos(v1.dotProduct(v2));
        } else {
            return Math.acos(v1.dotProduct(v2));
        }
    }

    public static double angle2Radisu(double angle) {
        return (angle * Math.PI) / 180;
    }

    public static double radius2Angle(double radian) {
        return (radian * 180) / Math.PI;
    }
}
