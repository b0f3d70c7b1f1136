/*
 * Encodes point lists to the polyline text format and decodes them back, at precision 5 unless the
 * caller gives another, so both sides must use the same precision. Each point is stored as two
 * signed deltas from the previous point in integer units, latitude before longitude.
 */
package cn.renrevan.commons.geojson.utils;

import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The encoded polyline format: each coordinate as the difference to the one before, scaled by
 * 10^precision, zig-zag signed and written in 5-bit chunks from '?' (63) up, latitude first.
 */
public final class PolylineUtils {

    /** The precision used where the caller gives none. */
    private static final int PRECISION = 5;

    private PolylineUtils() {
    }

    public static List<Point> decode(String encoded) {
        return decode(encoded, PRECISION);
    }

    public static List<Point> decode(String encoded, int precision) {
        double factor = Math.pow(10, precision);
        List<Point> points = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < encoded.length()) {
            long[] next = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    // Each character minus 63 carries five payload bits, low bits first, and the
                    // 0x20 bit says another character follows. "gE" gives 40 then 6, so result is
                    // 8 + (6 << 5) = 200.
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zig-zag decoding: an even 200 becomes 100, and an odd 1 becomes ~0, that is -1.
                // Input that ends in the middle of a value makes charAt throw.
                next[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += next[0];
            lng += next[1];
            // The running sums are divided by 10^precision, so a latitude sum of 100 at precision
            // 5 is 0.001.
            points.add(Point.fromLngLat(lng / factor, lat / factor));
        }
        return points;
    }

    public static String encode(List<Point> path) {
        return encode(path, PRECISION);
    }

    public static String encode(List<Point> path, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (Point point : path) {
            // Each coordinate is rounded before its delta is taken, so deltas between rounded
            // values never add up rounding error along the path.
            long lat = Math.round(point.latitude() * factor);
            long lng = Math.round(point.longitude() * factor);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        // Zig-zag then chunk: 100 becomes 200, written as (0x20 | 8) + 63 = 'g' and then 6 + 63 =
        // 'E'; -1 becomes 1, written as '@'.
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
