/*
 * Holds a longitude and latitude tagged with a CoordType, exposes them only through getters, and
 * gives them value equality.
 */
package cn.renrevan.commons.coordinate;

/**
 * 地理坐标
 *
 */
public class GeoPoint {
    private double longitude;
    private double latitude;

    private CoordType coordType;

    /**
     * The type defaults to SG.
     */
    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordType = CoordType.SG;
    }
    public GeoPoint(double longitude, double latitude, CoordType coordType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordType = coordType;
    }

    /**
     * Takes latitude first and reorders it for the longitude-first constructor, so fromLatLng(30,
     * 120) gives longitude 120 and latitude 30.
     */
    public static GeoPoint fromLatLng(double lat, double lng) {
        return new GeoPoint(lng, lat);
    }
    public static GeoPoint fromLatLng(double lat, double lng, CoordType coordType) {
        return new GeoPoint(lng, lat, coordType);
    }



    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    @Override
    public String toString() {
        return "GeoPoint{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", coordType=" + coordType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof GeoPoint)) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
        // -0.0.
        if (Double.compare(geoPoint.longitude, longitude) != 0) return false;
        if (Double.compare(geoPoint.latitude, latitude) != 0) return false;
        return coordType == geoPoint.coordType;
    }

    /**
     * Leaves out coordType, which still agrees with equals: points that differ only in type share
     * a hash code but are unequal.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(getLongitude());
        // Folds the 64-bit pattern into 32 bits by XOR of its two halves.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getLatitude());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
