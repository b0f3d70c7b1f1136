/*
 * Models a multi-point as a plain list of points, optionally with a bounding box. GeoJsonCodec
 * writes and reads its JSON form, recognising it by the "MultiPoint" type name.
 */
package cn.renrevan.commons.geojson;

import java.util.List;

/**
 * A GeoJSON multi-point: a list of points.
 */
public final class MultiPoint extends CoordinateGeometry<List<Point>> {

    MultiPoint(List<Point> points, BoundingBox bbox) {
        super(points, bbox);
    }

    public static MultiPoint fromLngLats(List<Point> points) {
        return new MultiPoint(points, null);
    }

    public static MultiPoint fromLngLats(List<Point> points, BoundingBox bbox) {
        return new MultiPoint(points, bbox);
    }

    @Override
    public String type() {
        return "MultiPoint";
    }
}
