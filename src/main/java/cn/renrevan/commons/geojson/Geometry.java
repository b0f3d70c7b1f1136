package cn.renrevan.commons.geojson;

/**
 * A GeoJSON geometry: Point, MultiPoint, LineString, MultiLineString, Polygon or MultiPolygon.
 */
public interface Geometry {

    /** The GeoJSON type name, e.g. "Point". */
    String type();

    /** The coordinates: [lng, lat] numbers for a point, else lists of points (nested for rings). */
    Object coordinates();

    /** The bounding box the geometry was given, or null. */
    BoundingBox bbox();

    /** This geometry as GeoJSON text. */
    String toJson();
}
