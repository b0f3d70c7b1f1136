/*
 * Converts between the GeoJSON model and gson JSON trees. toTree walks a Geometry, Feature,
 * FeatureCollection or BoundingBox into objects and arrays. fromTree, geometry and bbox read them
 * back, choosing the class by the "type" member. The string helpers parse or print around these
 * tree methods with one shared Gson, and the model classes' fromJson and toJson and the gson
 * adapters all come through here. Reading nests downward: fromTree hands each feature's geometry
 * to geometry, which builds coordinates through lines, points and numbers.
 */
package cn.renrevan.commons.geojson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the GeoJSON model into JSON trees and back: the one place that knows the GeoJSON layout.
 * The gson adapters of {@code cn.renrevan.commons.geojson.gson} use it.
 */
public final class GeoJsonCodec {

    /**
     * One default Gson, used only to print finished trees to text.
     */
    static final Gson GSON = new Gson();

    private GeoJsonCodec() {
    }

    static String toJson(Object geoJson) {
        return GSON.toJson(toTree(geoJson));
    }

    static Object fromJson(String json) {
        return fromTree(JsonParser.parseString(json));
    }

    static Geometry geometry(String json) {
        return geometry(JsonParser.parseString(json));
    }

    /** A Geometry, Feature, FeatureCollection or BoundingBox as a JSON tree. */
    public static JsonElement toTree(Object geoJson) {
        // A bounding box is written as a bare array, not as an object with a "type", so it is
        // handled before the object is made.
        if (geoJson instanceof BoundingBox) {
            return bboxTree((BoundingBox) geoJson);
        }
        JsonObject object = new JsonObject();
        if (geoJson instanceof Feature) {
            Feature feature = (Feature) geoJson;
            object.addProperty("type", "Feature");
            if (feature.id() != null) {
                object.addProperty("id", feature.id());
            }
            addBbox(object, feature.bbox());
            // A feature without a geometry gets a JSON null "geometry" member.
            object.add("geometry", feature.geometry() == null ? null : toTree(feature.geometry()));
            object.add("properties", feature.properties());
        } else if (geoJson instanceof FeatureCollection) {
            FeatureCollection collection = (FeatureCollection) geoJson;
            object.addProperty("type", "FeatureCollection");
            addBbox(object, collection.bbox());
            JsonArray features = new JsonArray();
            for (Feature feature : collection.features()) {
                features.add(toTree(feature));
            }
            object.add("features", features);
        } else {
            // Anything that is not a bounding box, feature or collection is taken to be a
            // Geometry; any other object fails here with a ClassCastException.
            Geometry geometry = (Geometry) geoJson;
            object.addProperty("type", geometry.type());
            addBbox(object, geometry.bbox());
            // Point is the one geometry that does not extend CoordinateGeometry, so its
            // coordinates are fetched through its own type.
            object.add("coordinates", coordinatesTree(geometry instanceof Point
                    ? ((Point) geometry).coordinates() : ((CoordinateGeometry<?>) geometry).coordinates()));
        }
        return object;
    }

    static JsonArray bboxTree(BoundingBox bbox) {
        JsonArray array = new JsonArray();
        array.add(bbox.west());
        array.add(bbox.south());
        array.add(bbox.east());
        array.add(bbox.north());
        return array;
    }

    private static void addBbox(JsonObject object, BoundingBox bbox) {
        if (bbox != null) {
            object.add("bbox", bboxTree(bbox));
        }
    }

    /**
     * Recursion follows the nesting: numbers are written as they are, a Point becomes its [lng,
     * lat(, alt)] array, and any other item is taken as a further list. For a Polygon with one
     * ring of points A and B the result is [[[lngA, latA], [lngB, latB]]].
     */
    private static JsonElement coordinatesTree(Object coordinates) {
        JsonArray array = new JsonArray();
        for (Object item : (List<?>) coordinates) {
            if (item instanceof Number) {
                array.add((Number) item);
            } else if (item instanceof Point) {
                array.add(coordinatesTree(((Point) item).coordinates()));
            } else {
                array.add(coordinatesTree(item));
            }
        }
        return array;
    }

    /** A JSON tree read back into a Geometry, Feature or FeatureCollection, by its "type". */
    public static Object fromTree(JsonElement json) {
        // JSON null or an absent element reads as null; a non-object, such as an array, makes
        // getAsJsonObject throw.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        String type = object.has("type") ? object.get("type").getAsString() : null;
        // The id is read as a string, so a numeric id such as 7 comes back as "7". A missing or
        // null id, properties or bbox becomes null.
        if ("Feature".equals(type)) {
            JsonElement id = object.get("id");
            JsonElement properties = object.get("properties");
            return new Feature(geometry(object.get("geometry")),
                    properties == null || properties.isJsonNull() ? null : properties.getAsJsonObject(),
                    id == null || id.isJsonNull() ? null : id.getAsString(), bbox(object.get("bbox")));
        }
        if ("FeatureCollection".equals(type)) {
            List<Feature> features = new ArrayList<>();
            JsonElement array = object.get("features");
            // A missing or null "features" member gives an empty collection. Each element must
            // itself be a Feature tree, or the cast fails.
            if (array != null && !array.isJsonNull()) {
                for (JsonElement feature : array.getAsJsonArray()) {
                    features.add((Feature) fromTree(feature));
                }
            }
            return new FeatureCollection(features, bbox(object.get("bbox")));
        }
        // Every other type, a missing one included, is tried as a geometry, which throws for
        // anything it does not know.
        return geometry(json);
    }

    /** A geometry JSON tree read back by its "type"; null for JSON null. */
    public static Geometry geometry(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement typeElement = object.get("type");
        if (typeElement == null) {
            throw new JsonParseException("GeoJSON without a type: " + json);
        }
        String type = typeElement.getAsString();
        BoundingBox bbox = bbox(object.get("bbox"));
        // getAsJsonArray throws if "coordinates" is present but is not an array.
        JsonArray coordinates = object.has("coordinates") ? object.getAsJsonArray("coordinates") : null;
        if (coordinates == null) {
            throw new JsonParseException(type + " without coordinates");
        }
        // Each type fixes the nesting depth that is read: Point takes bare numbers, MultiPoint and
        // LineString one level of points, MultiLineString and Polygon two, and MultiPolygon three.
        // Any other type, GeometryCollection included, is rejected.
        switch (type) {
            case "Point":
                return Point.fromLngLats(numbers(coordinates), bbox);
            case "MultiPoint":
                return new MultiPoint(points(coordinates), bbox);
            case "LineString":
                return new LineString(points(coordinates), bbox);
            case "MultiLineString":
                return new MultiLineString(lines(coordinates), bbox);
            case "Polygon":
                return new Polygon(lines(coordinates), bbox);
            case "MultiPolygon":
                List<List<List<Point>>> polygons = new ArrayList<>();
                for (JsonElement polygon : coordinates) {
                    polygons.add(lines(polygon.getAsJsonArray()));
                }
                return new MultiPolygon(polygons, bbox);
            default:
                throw new JsonParseException("Unknown GeoJSON geometry type " + type);
        }
    }

    /** A "bbox" array [west, south, east, north] read back; null for none. */
    public static BoundingBox bbox(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        List<Double> n = numbers(json.getAsJsonArray());
        // Works for 2D and 3D boxes. With [w, s, e, n], half is 2 and the indexes are 0, 1, 2, 3.
        // With [w, s, minAlt, e, n, maxAlt], half is 3 and the indexes are 0, 1, 3, 4, which drops
        // the altitudes.
        int half = n.size() / 2;
        return BoundingBox.fromLngLats(n.get(0), n.get(1), n.get(half), n.get(half + 1));
    }

    /** A [lng, lat(, alt)] array read into a point. */
    public static Point point(JsonArray coordinates) {
        // Fewer than two numbers makes the Point constructor throw IllegalArgumentException.
        return Point.fromLngLats(numbers(coordinates), null);
    }

    private static List<Double> numbers(JsonArray array) {
        List<Double> numbers = new ArrayList<>();
        for (JsonElement n : array) {
            // getAsDouble throws when an element is not a number.
            numbers.add(n.getAsDouble());
        }
        return numbers;
    }

    private static List<Point> points(JsonArray array) {
        List<Point> points = new ArrayList<>();
        for (JsonElement p : array) {
            points.add(point(p.getAsJsonArray()));
        }
        return points;
    }

    private static List<List<Point>> lines(JsonArray array) {
        List<List<Point>> lines = new ArrayList<>();
        for (JsonElement line : array) {
            lines.add(points(line.getAsJsonArray()));
        }
        return lines;
    }
}
