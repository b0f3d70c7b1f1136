/*
 * Models a line string as an ordered list of points. It can be built from a point list with or
 * without a bounding box, from an encoded polyline decoded by PolylineUtils, or from GeoJSON text.
 */
package cn.renrevan.commons.geojson;

import cn.renrevan.commons.geojson.utils.PolylineUtils;

import java.util.List;

/**
 * A GeoJSON line string: a list of points.
 */
public final class LineString extends CoordinateGeometry<List<Point>> {

    LineString(List<Point> points, BoundingBox bbox) {
        super(points, bbox);
    }

    public static LineString fromLngLats(List<Point> points) {
        return new LineString(points, null);
    }

    public static LineString fromLngLats(List<Point> points, BoundingBox bbox) {
        return new LineString(points, bbox);
    }

    public static LineString fromPolyline(String polyline, int precision) {
        return new LineString(PolylineUtils.decode(polyline, precision), null);
    }

    public static LineString fromJson(String json) {
        // JSON naming another geometry type makes this cast throw ClassCastException.
        return (LineString) GeoJsonCodec.geometry(json);
    }

    @Override
    public String type() {
        return "LineString";
    }
}
