/*
 * Models a GeoJSON point as a list of at least two numbers in longitude, latitude order, with an
 * optional altitude third and an optional bounding box. Every factory takes longitude first except
 * fromLatLng. JSON text goes through GeoJsonCodec, and equality looks at the coordinates only.
 */
package cn.renrevan.commons.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON point: longitude, latitude and an optional altitude.
 */
public final class Point implements Geometry {

    private final List<Double> coordinates;
    private final BoundingBox bbox;

    Point(List<Double> coordinates, BoundingBox bbox) {
        if (coordinates == null || coordinates.size() < 2) {
            throw new IllegalArgumentException("A point needs a longitude and a latitude");
        }
        // The list is copied, so later changes to the caller's list do not reach the point. More
        // than three numbers are kept as given.
        this.coordinates = new ArrayList<>(coordinates);
        this.bbox = bbox;
    }

    public static Point fromLngLat(double longitude, double latitude) {
        return new Point(java.util.Arrays.asList(longitude, latitude), null);
    }

    public static Point fromLngLat(double longitude, double latitude, double altitude) {
        return new Point(java.util.Arrays.asList(longitude, latitude, altitude), null);
    }

    /** Latitude first, the reverse of {@link #fromLngLat(double, double)}. */
    public static Point fromLatLng(double latitude, double longitude) {
        // fromLatLng(39.9, 116.4) gives longitude 116.4 and latitude 39.9.
        return fromLngLat(longitude, latitude);
    }

    static Point fromLngLats(List<Double> coordinates, BoundingBox bbox) {
        return new Point(coordinates, bbox);
    }

    public static Point fromJson(String json) {
        return (Point) GeoJsonCodec.geometry(json);
    }

    public double longitude() {
        return coordinates.get(0);
    }

    public double latitude() {
        return coordinates.get(1);
    }

    @Override
    public List<Double> coordinates() {
        // Returns the point's own list, not a copy.
        return coordinates;
    }

    @Override
    public String type() {
        return "Point";
    }

    @Override
    public BoundingBox bbox() {
        return bbox;
    }

    @Override
    public String toJson() {
        return GeoJsonCodec.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        // The bounding box is ignored, but the altitude counts: [1, 2] and [1, 2, 0] are not
        // equal.
        return o instanceof Point && coordinates.equals(((Point) o).coordinates);
    }

    @Override
    public int hashCode() {
        return coordinates.hashCode();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
