package com.renrevan.api.col.navi;

/** A point on the plane (x longitude or pixel x, y latitude or pixel y), taken from a pool. */
public final class PlanarPoint {
    private static final ObjectPool.Pool<PlanarPoint> POOL = new ObjectPool.Pool<>(32);

    public double x;
    public double y;

    public PlanarPoint() {
    }

    public static PlanarPoint obtain(double x, double y) {
        PlanarPoint p = POOL.acquire();
        if (p == null) {
            p = new PlanarPoint();
        }
        p.x = x;
        p.y = y;
        return p;
    }

    /** Gives the point back to the pool; it must not be used afterwards. */
    public void recycle() {
        POOL.release(this);
    }
}
