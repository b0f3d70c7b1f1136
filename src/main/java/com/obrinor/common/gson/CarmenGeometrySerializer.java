/*
 * Writes a Geometry as a JSON object with "type" and "coordinates", where coordinates are always
 * polyline-encoded strings rather than numeric arrays. Point, MultiPoint and LineString each
 * produce a single string. That string is kept in a local and written after the branch chain.
 * MultiLineString and Polygon write an array of strings, MultiPolygon writes an array of string
 * arrays, and all three return early. Unknown types throw JsonParseException.
 */
package com.obrinor.common.gson;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;
import cn.renrevan.commons.geojson.MultiPoint;
import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;
import cn.renrevan.commons.geojson.utils.PolylineUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarmenGeometrySerializer implements JsonSerializer<Geometry> {
    @Override
    public JsonElement serialize(Geometry src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // Holds the single encoded string for the three single-sequence branches; the nested
        // branches return before it is read.
        String flag = null;
        if (src.type().equals("Point")) {
            jsonObject.addProperty("type", "Point");
            Point point = (Point) src;
            List<Point> points = new ArrayList<>();
            points.add(point);
            // The point is wrapped in a one-element list because the encoder takes a list of
            // points.
            flag = PolylineUtils.encode(points);
        } else if (src.type().equals("MultiPoint")) {
            jsonObject.addProperty("type", "MultiPoint");
            MultiPoint multiPoint = (MultiPoint) src;
            flag = PolylineUtils.encode(multiPoint.coordinates());
        } else if (src.type().equals("LineString")) {
            jsonObject.addProperty("type", "LineString");
            LineString lineString = (LineString) src;
            flag = PolylineUtils.encode(lineString.coordinates());
        } else if (src.type().equals("MultiLineString")) {
            jsonObject.addProperty("type", "MultiLineString");
            MultiLineString multiLineString = (MultiLineString) src;
            JsonArray jsonArray = new JsonArray();
            List<LineString> lineStrings = multiLineString.lineStrings();
            for (int i = 0; i < multiLineString.lineStrings().size(); i++) {
                LineString lineString = multiLineString.lineStrings().get(i);
                // One polyline string per line string, in the same order as lineStrings().
                jsonArray.add(PolylineUtils.encode(lineString.coordinates()));
            }
            jsonObject.add("coordinates", jsonArray);
            // Returns here so the shared string write at the end does not replace the array.
            return jsonObject;
        } else if (src.type().equals("Polygon")) {
            jsonObject.addProperty("type", "Polygon");
            Polygon polygon = (Polygon) src;
            JsonArray jsonArray = new JsonArray();
            List<List<Point>> polygonCoordinates = polygon.coordinates();

            for (int i = 0; i < polygonCoordinates.size(); i++) {
                // Each ring becomes its own string, so a polygon with an outer ring and one hole
                // yields two strings.
                jsonArray.add(PolylineUtils.encode(polygonCoordinates.get(i)));
            }
            jsonObject.add("coordinates", jsonArray);
            return jsonObject;
        } else if (src.type().equals("MultiPolygon")) {
            jsonObject.addProperty("type", "MultiPolygon");
            MultiPolygon multiPolygon = (MultiPolygon) src;
            JsonArray jsonArray = new JsonArray();

            List<Polygon> polygons = multiPolygon.polygons();
            for (Polygon polygon : polygons) {
                List<List<Point>> lists = polygon.coordinates();
                JsonArray jsonArray1 = new JsonArray();
                for (int i = 0; i < lists.size(); i++) {
                    jsonArray1.add(PolylineUtils.encode(lists.get(i)));
                }
                // A MultiPolygon of two one-ring polygons thus becomes [["..."],["..."]].
                jsonArray.add(jsonArray1);
            }
            jsonObject.add("coordinates", jsonArray);
            return jsonObject;
        } else {
            throw new JsonParseException("Unexpected geometry found: " + src.type());
        }

        // Reached only from the Point, MultiPoint and LineString branches.
        jsonObject.addProperty("coordinates", flag);
        return jsonObject;
    }
}
