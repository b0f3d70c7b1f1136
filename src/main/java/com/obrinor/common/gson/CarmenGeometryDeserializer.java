/*
 * Rebuilds Geometry objects from JSON, using the "type" field to pick one of six branches and
 * accepting coordinates either as plain numeric [lng, lat] arrays or as encoded polyline strings.
 * The string form is the one the serializer in this package writes. In most branches each
 * coordinate sequence is checked on its own, so a list may mix arrays and strings. Point tries the
 * polyline form first and falls back to an array, and MultiPoint accepts only a string. A type
 * outside the six raises JsonParseException.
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
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarmenGeometryDeserializer implements JsonDeserializer<Geometry> {

    @Override
    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Assumes the element is a JSON object with a "type" member; other inputs fail on the cast
        // or the lookup.
        JsonObject jsonObject = (JsonObject) json;
        String type = jsonObject.get("type").getAsString();
        if (type.equals("Point")) {
            // Coordinates are either an encoded polyline or a plain [lng, lat] array
            try {
                // Decodes the polyline and keeps its first point. For a two-element array,
                // getAsString throws, and the catch then reads the plain form.
                return PolylineUtils.decode(jsonObject.get("coordinates").getAsString()).get(0);
            } catch (Exception e) {
                JsonArray coordinates = jsonObject.getAsJsonArray("coordinates");
                JsonElement element = coordinates.get(0);
                JsonElement element1 = coordinates.get(1);
                // Each number is parsed from its JSON text, so 116.4 becomes "116.4" and then
                // 116.4. Index 0 is longitude and index 1 is latitude.
                return Point.fromLngLat(Double.valueOf(element.toString()), Double.valueOf(element1.toString()));
            }
        }

        if (type.equals("MultiPoint")) {
            // Only the polyline string form is handled here; the bounding box argument is null.
            return MultiPoint.fromLngLats(PolylineUtils.decode((jsonObject.get("coordinates").getAsString())), null);
        }

        // LineString
        if (type.equals("LineString")) {
            JsonElement lineStringJsonArray = jsonObject.get("coordinates");
            List<Point> lineStringList = new ArrayList<>();
            // Array form: each entry is a [lng, lat] pair, so [[116.0,39.0],[117.0,40.0]] yields
            // two points in that order.
            if (lineStringJsonArray.isJsonArray()) {
                JsonArray tempLineStringJsonArray = lineStringJsonArray.getAsJsonArray();
                for (int i = 0; i < tempLineStringJsonArray.size(); i++) {
                    lineStringList.add(Point.fromLngLat(tempLineStringJsonArray.get(i).getAsJsonArray().get(0).getAsDouble(),
                            tempLineStringJsonArray.get(i).getAsJsonArray().get(1).getAsDouble()));
                }
                return LineString.fromLngLats(lineStringList, null);
            }
            // Otherwise the whole line is one polyline string.
            return LineString.fromLngLats(PolylineUtils.decode(lineStringJsonArray.getAsString()), null);
        }

        // MultiLineString
        if (type.equals("MultiLineString")) {
            JsonArray lineStringJsonArray = jsonObject.getAsJsonArray("coordinates");
            List<LineString> lineStringList = new ArrayList<>();
            List<Point> sonPoints = new ArrayList<>();
            for (int i = 0; i < lineStringJsonArray.size(); i++) {
                JsonElement currentLineStringJsonArray = lineStringJsonArray.get(i);
                List<Point> points = new ArrayList<>();
                // Each line string is tested separately, so one MultiLineString may hold both
                // array and string entries.
                if (currentLineStringJsonArray.isJsonArray()) {
                    JsonArray jsonArray = currentLineStringJsonArray.getAsJsonArray();
                    for (int j = 0; j < jsonArray.size(); j++) {
                        points.add(Point.fromLngLat(jsonArray.get(j).getAsJsonArray().get(0).getAsDouble(),
                                jsonArray.get(j).getAsJsonArray().get(1).getAsDouble()));
                    }
                    lineStringList.add(LineString.fromLngLats(points));
                } else {
                    lineStringList.add(LineString.fromLngLats(PolylineUtils.decode(currentLineStringJsonArray.getAsString())));
                }
            }
            return MultiLineString.fromLineStrings(lineStringList);
        }

        if (type.equals("Polygon")) {
            JsonArray polygonJsonArray = jsonObject.getAsJsonArray("coordinates");
            List<List<Point>> polygons = new ArrayList<>();
            // Rings are decoded one by one and kept in input order before the polygon is built
            // from the whole list.
            for (int i = 0; i < polygonJsonArray.size(); i++) {
                JsonElement jsonElement = polygonJsonArray.get(i);
                List<Point> pointLists = new ArrayList<>();
                if (jsonElement.isJsonArray()) {
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    for (int k = 0; k < jsonArray.size(); k++) {
                        pointLists.add(Point.fromLngLat(jsonArray.get(k).getAsJsonArray().get(0).getAsDouble(),
                                jsonArray.get(k).getAsJsonArray().get(1).getAsDouble()));
                    }
                    polygons.add(pointLists);
                } else {
                    polygons.add(PolylineUtils.decode(jsonElement.getAsString()));
                }
            }
            Polygon polygon = Polygon.fromLngLats(polygons);
            return polygon;
        }

        if (type.equals("MultiPolygon")) {
            JsonArray multiPolygonJsonArray = jsonObject.getAsJsonArray("coordinates");
            List<Polygon> polygons = new ArrayList<>();
            for (int i = 0; i < multiPolygonJsonArray.size(); i++) {
                // Each polygon must itself be a JSON array of rings. Its rings may be arrays of
                // pairs or polyline strings.
                JsonArray currentPolygonJsonArray = multiPolygonJsonArray.get(i).getAsJsonArray();
                List<List<Point>> polygon = new ArrayList<>();
                for (int j = 0; j < currentPolygonJsonArray.size(); j++) {
                    List<Point> pointLists = new ArrayList<>();
                    JsonElement jsonObject1 = currentPolygonJsonArray.get(j);
                    if (jsonObject1.isJsonArray()) {
                        JsonArray pointStrings = jsonObject1.getAsJsonArray();
                        for (int k = 0; k < pointStrings.size(); k++) {
                            pointLists.add(Point.fromLngLat(pointStrings.get(k).getAsJsonArray().get(0)
                                    .getAsDouble(), pointStrings.get(k).getAsJsonArray().get(1).getAsDouble()));
                        }
                        polygon.add(pointLists);
                    } else {
                        polygon.add(PolylineUtils.decode(jsonObject1.getAsString()));
                    }
                }
                // Each polygon is built from its complete ring list before being added, so the
                // ring grouping of the input is preserved.
                polygons.add(Polygon.fromLngLats(polygon));
            }
            return MultiPolygon.fromPolygons(polygons);
        }

        // Any other type, for example "GeometryCollection", ends here.
        throw new JsonParseException("Unexpected geometry found: " + type);
    }

}
