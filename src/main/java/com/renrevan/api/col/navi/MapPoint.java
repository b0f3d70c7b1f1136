/*
 * A plain, mutable pair of map coordinates with public fields.
 */
package com.renrevan.api.col.navi;

/** A point in map coordinates. */
public class MapPoint {
    public double x;
    public double y;

    public MapPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
