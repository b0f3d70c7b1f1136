/*
 * Flattens any supported geometry into one new list of its points, walking the nested coordinate
 * lists in their stored order. A polygon contributes its outer ring before its holes, and a
 * multipolygon contributes each polygon in turn. The closing point of each ring is kept, so
 * repeated points appear in the result. A null or unsupported geometry matches no branch and gives
 * an empty list.
 */
package cn.renrevan.commons.turf;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;
import cn.renrevan.commons.geojson.MultiPoint;
import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Every point of a geometry, in order.
 */
final class TurfMeta {

    private TurfMeta() {
    }

    static List<Point> coordAll(Geometry geometry) {
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof MultiPoint) {
            points.addAll(((MultiPoint) geometry).coordinates());
        } else if (geometry instanceof LineString) {
            points.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof MultiLineString) {
            // MultiLineString and Polygon both hold a list of point lists, so addLines serves
            // both.
            addLines(points, ((MultiLineString) geometry).coordinates());
        } else if (geometry instanceof Polygon) {
            addLines(points, ((Polygon) geometry).coordinates());
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                addLines(points, polygon);
            }
        }
        return points;
    }

    /**
     * Appends each line's points after those of the previous line, with no separator and no
     * removal of duplicates.
     */
    private static void addLines(List<Point> points, List<List<Point>> lines) {
        for (List<Point> line : lines) {
            points.addAll(line);
        }
    }
}
