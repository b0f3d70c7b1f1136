/*
 * Models a multi-line string as a list of point lists, which can be converted to and from separate
 * LineString objects.
 */
package cn.renrevan.commons.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON multi-line string: a list of lines, each a list of points.
 */
public final class MultiLineString extends CoordinateGeometry<List<List<Point>>> {

    MultiLineString(List<List<Point>> lines, BoundingBox bbox) {
        super(lines, bbox);
    }

    public static MultiLineString fromLngLats(List<List<Point>> lines) {
        return new MultiLineString(lines, null);
    }

    public static MultiLineString fromLngLats(List<List<Point>> lines, BoundingBox bbox) {
        return new MultiLineString(lines, bbox);
    }

    public static MultiLineString fromLineStrings(List<LineString> lineStrings) {
        List<List<Point>> lines = new ArrayList<>();
        for (LineString line : lineStrings) {
            // Only the point lists are kept: each line string's bounding box is dropped, and the
            // result has none either.
            lines.add(line.coordinates());
        }
        return new MultiLineString(lines, null);
    }

    public List<LineString> lineStrings() {
        List<LineString> lines = new ArrayList<>();
        for (List<Point> points : coordinates()) {
            // Each LineString is built from a stored point list and has no bounding box, even when
            // this multi-line string has one.
            lines.add(LineString.fromLngLats(points));
        }
        return lines;
    }

    @Override
    public String type() {
        return "MultiLineString";
    }
}
