/*
 * Mutable point with public fields and a shared pool. create reuses a released instance when the
 * pool hands one back and allocates a new one otherwise; recycle returns a point to the pool.
 */
package com.renrevan.api.col.navi;

/**
 * A point on the plane in doubles (longitude/latitude, latitude/longitude or pixels, as the caller
 * puts them). create() takes one from a pool; two points are equal when both coordinates are.
 */
public final class DoublePoint {
    private static final ObjectPool.Pool<DoublePoint> POOL = new ObjectPool.Pool<>(32);

    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Both fields are overwritten, so a pooled point never carries old coordinates.
     */
    public static DoublePoint create(double x, double y) {
        DoublePoint p = POOL.acquire();
        if (p == null) {
            return new DoublePoint(x, y);
        }
        p.x = x;
        p.y = y;
        return p;
    }

    /** Gives the point back to the pool; it must not be used afterwards. */
    public void recycle() {
        POOL.release(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoublePoint)) {
            return false;
        }
        DoublePoint other = (DoublePoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode's use of doubleToLongBits.
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }
}
