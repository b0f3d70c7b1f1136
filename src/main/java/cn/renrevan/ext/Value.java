/*
 * Holds one coordinate pair, exposed only through getters. Both values default to 0.0.
 */
package cn.renrevan.ext;

/**
 * 坐标转换结果中的一个坐标：x 为经度，y 为纬度。
 */
public class Value {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
