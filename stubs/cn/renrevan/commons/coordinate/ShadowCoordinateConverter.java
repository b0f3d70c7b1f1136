package cn.renrevan.commons.coordinate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native coordinate library behind CoordinateConverter (a Robolectric shadow,
 * listed in robolectric.properties). It does the conversions its callers ask for: the map's SG
 * coordinates are CGCS2000, which agrees with WGS-84 to centimetres, so WGS-84 and CGCS2000 pass
 * through; getSPoint takes GCJ-02 (the location client's fixes) to SG, getPoint takes SG to GCJ-02
 * (the coordinates the navigation engine wants). GCJ-02 applies only inside China. Arrays are
 * {longitude, latitude}; distance is the great-circle distance in metres.
 */
@Implements(CoordinateConverter.class)
public class ShadowCoordinateConverter {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** WGS-84 -> SG. */
    @Implementation
    protected double[] aalo(double lng, double lat) {
        return new double[]{lng, lat};
    }

    /** CGCS2000 -> SG. */
    @Implementation
    protected double[] bbllo(double lng, double lat) {
        return new double[]{lng, lat};
    }

    /** SG -> GCJ-02. */
    @Implementation
    protected double[] ccool(double lng, double lat) {
        double[] offset = offset(lng, lat);
        return new double[]{lng + offset[0], lat + offset[1]};
    }

    /** GCJ-02 -> SG: the forward offset inverted by a few fixed-point steps (well under 1 cm). */
    @Implementation
    protected double[] ddoll(double lng, double lat) {
        double x = lng;
        double y = lat;
        for (int i = 0; i < 5; i++) {
            double[] offset = offset(x, y);
            x = lng - offset[0];
            y = lat - offset[1];
        }
        return new double[]{x, y};
    }

    @Implementation
    protected double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The GCJ-02 offset {dLng, dLat} in degrees at a WGS-84 point; zero outside China. */
    private static double[] offset(double lng, double lat) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{0, 0};
        }
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLng, dLat};
    }
}
