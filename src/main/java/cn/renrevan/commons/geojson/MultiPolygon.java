/*
 * Models a multi-polygon as a list of polygons, each a list of rings of points, which can be
 * converted to and from Polygon objects.
 */
package cn.renrevan.commons.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON multi-polygon: a list of polygons, each a list of rings.
 */
public final class MultiPolygon extends CoordinateGeometry<List<List<List<Point>>>> {

    MultiPolygon(List<List<List<Point>>> polygons, BoundingBox bbox) {
        super(polygons, bbox);
    }

    public static MultiPolygon fromLngLats(List<List<List<Point>>> polygons) {
        return new MultiPolygon(polygons, null);
    }

    public static MultiPolygon fromPolygons(List<Polygon> polygons) {
        List<List<List<Point>>> rings = new ArrayList<>();
        for (Polygon polygon : polygons) {
            // Only the ring lists are kept; the polygons' bounding boxes are dropped.
            rings.add(polygon.coordinates());
        }
        return new MultiPolygon(rings, null);
    }

    public List<Polygon> polygons() {
        List<Polygon> polygons = new ArrayList<>();
        for (List<List<Point>> rings : coordinates()) {
            // Each Polygon built here has no bounding box, even when this multi-polygon has one.
            polygons.add(Polygon.fromLngLats(rings));
        }
        return polygons;
    }

    @Override
    public String type() {
        return "MultiPolygon";
    }
}
