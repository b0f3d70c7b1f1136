/*
 * The base for geometries built from points. It stores the coordinates, which must not be null,
 * and an optional bbox, and leaves JSON output to GeoJsonCodec. Equality depends only on the
 * concrete class and the coordinates.
 */
package cn.renrevan.commons.geojson;

/**
 * What the geometries made of points share: their coordinates, bounding box, JSON and equality.
 *
 * @param <T> the coordinates: a list of points, or lists of them
 */
abstract class CoordinateGeometry<T> implements Geometry {

    private final T coordinates;
    private final BoundingBox bbox;

    CoordinateGeometry(T coordinates, BoundingBox bbox) {
        // A null fails here at construction with the message coordinates, rather than later in
        // equals or hashCode.
        if (coordinates == null) {
            throw new NullPointerException("coordinates");
        }
        this.coordinates = coordinates;
        this.bbox = bbox;
    }

    @Override
    public T coordinates() {
        return coordinates;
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
        // The exact class must match, so two subclasses with equal coordinates are unequal. bbox
        // is ignored, so geometries that differ only in bbox are equal and hash alike.
        return o != null && o.getClass() == getClass()
                && coordinates.equals(((CoordinateGeometry<?>) o).coordinates);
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
