/*
 * One read-only point of a corrected track: its coordinates, a long locatetime, its direction and
 * its speed. All fields are primitives, so a missing value reads as 0 rather than null.
 */
package cn.renrevan.api.services.roadcorrect;

/**
 * 纠偏后轨迹中的一个点。
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private long locatetime;
    private double direction;
    private double speed;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getLocatetime() {
        return locatetime;
    }

    public double getDirection() {
        return direction;
    }

    public double getSpeed() {
        return speed;
    }
}
