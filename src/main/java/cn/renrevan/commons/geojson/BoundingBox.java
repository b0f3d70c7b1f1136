/*
 * Two Point corners: west and south are read from the south-west corner, east and north from the
 * north-east corner. fromLngLats takes the four edges in west, south, east, north order and builds
 * the corners from them. GeoJsonCodec builds the JSON output, and toString returns that JSON.
 */
package cn.renrevan.commons.geojson;

/**
 * A GeoJSON bounding box: its south-west and north-east corners.
 */
public class BoundingBox {

    private final Point southwest;
    private final Point northeast;

    /**
     * Neither corner is checked for null, yet the edge getters, equals and hashCode all
     * dereference both.
     */
    BoundingBox(Point southwest, Point northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static BoundingBox fromPoints(Point southwest, Point northeast) {
        return new BoundingBox(southwest, northeast);
    }

    public static BoundingBox fromLngLats(double west, double south, double east, double north) {
        return new BoundingBox(Point.fromLngLat(west, south), Point.fromLngLat(east, north));
    }

    public Point southwest() {
        return southwest;
    }

    public Point northeast() {
        return northeast;
    }

    public double west() {
        return southwest.longitude();
    }

    public double south() {
        return southwest.latitude();
    }

    public double east() {
        return northeast.longitude();
    }

    public double north() {
        return northeast.latitude();
    }

    public String toJson() {
        return GeoJsonCodec.GSON.toJson(GeoJsonCodec.bboxTree(this));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoundingBox && southwest.equals(((BoundingBox) o).southwest)
                && northeast.equals(((BoundingBox) o).northeast);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares both corners. Swapping the corners changes the
        // hash, because only the south-west hash is multiplied by 31.
        return southwest.hashCode() * 31 + northeast.hashCode();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
