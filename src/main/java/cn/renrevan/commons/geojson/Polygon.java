/*
 * Models a polygon as a list of rings of points, the first being the outer ring and the rest
 * holes, with an optional bounding box. fromJson reads GeoJSON text and throws ClassCastException
 * if the text names another geometry type.
 */
package cn.renrevan.commons.geojson;

import java.util.List;

/**
 * A GeoJSON polygon: an outer ring, then its holes, each a closed list of points.
 */
public final class Polygon extends CoordinateGeometry<List<List<Point>>> {

    Polygon(List<List<Point>> rings, BoundingBox bbox) {
        super(rings, bbox);
    }

    public static Polygon fromLngLats(List<List<Point>> rings) {
        return new Polygon(rings, null);
    }

    public static Polygon fromLngLats(List<List<Point>> rings, BoundingBox bbox) {
        return new Polygon(rings, bbox);
    }

    public static Polygon fromJson(String json) {
        return (Polygon) GeoJsonCodec.geometry(json);
    }

    @Override
    public String type() {
        return "Polygon";
    }
}
