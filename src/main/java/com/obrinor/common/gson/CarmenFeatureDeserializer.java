/*
 * Builds a CarmenFeature from a JSON object that may come in either of two shapes. bbox and center
 * may be number arrays or encoded polyline strings, geometry and each context entry may be nested
 * objects or strings of JSON text, and coordinates may be numbers or encoded strings. Each helper
 * checks which shape it got and picks the matching decoder. Missing or JSON-null values give null
 * fields, empty lists or an empty properties object instead of errors.
 */
package com.obrinor.common.gson;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.GeoJsonCodec;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.utils.PolylineUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 读 CarmenFeature：既读 CarmenFeatureSerializer 的紧凑形式（bbox、center 为编码折线，
 * geometry、context 为 JSON 文本），也读普通 GeoJSON Feature（坐标数组）。
 */
public class CarmenFeatureDeserializer implements JsonDeserializer<CarmenFeature> {

    @Override
    public CarmenFeature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // An array or bare string is rejected before any field is read.
        if (!json.isJsonObject()) {
            throw new JsonParseException("CarmenFeature must be a JSON object");
        }
        JsonObject object = json.getAsJsonObject();
        CarmenFeature feature = new CarmenFeature();
        feature.type = string(object, "type");
        feature.id = string(object, "id");
        feature.text = string(object, "text");
        feature.placeName = string(object, "place_name");
        JsonElement properties = object.get("properties");
        feature.properties = properties != null && properties.isJsonObject()
                ? properties.getAsJsonObject() : new JsonObject();
        JsonElement placeType = object.get("place_type");
        if (placeType != null && placeType.isJsonArray()) {
            for (JsonElement element : placeType.getAsJsonArray()) {
                // An object entry here makes getAsString throw.
                feature.placeType.add(element.getAsString());
            }
        }
        feature.bbox = bbox(object.get("bbox"));
        feature.center = center(object.get("center"));
        feature.geometry = geometry(object.get("geometry"));
        JsonElement contexts = object.get("context");
        if (contexts != null && contexts.isJsonArray()) {
            for (JsonElement element : contexts.getAsJsonArray()) {
                // A string entry holds JSON text and is parsed first, so an object entry and its
                // quoted text give the same tree.
                JsonElement tree = element.isJsonPrimitive() ? JsonParser.parseString(element.getAsString()) : element;
                feature.context.add(CarmenContext.typeAdapter(null).fromJsonTree(tree));
            }
        }
        return feature;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key and an explicit JSON null both give null; a number comes back in its
        // string form.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static BoundingBox bbox(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Array form: the first four numbers go to fromLngLats in order, and fewer than four
        // elements throws.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            return BoundingBox.fromLngLats(array.get(0).getAsDouble(), array.get(1).getAsDouble(),
                    array.get(2).getAsDouble(), array.get(3).getAsDouble());
        }
        // Encoded form: the string decodes to points, and the first two become the box corners.
        List<Point> points = PolylineUtils.decode(element.getAsString());
        return BoundingBox.fromPoints(points.get(0), points.get(1));
    }

    private static Point center(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            return Point.fromLngLat(array.get(0).getAsDouble(), array.get(1).getAsDouble());
        }
        // Only the first decoded point is kept.
        return PolylineUtils.decode(element.getAsString()).get(0);
    }

    private static Geometry geometry(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // A string here is the geometry object's JSON text, so it is parsed before its coordinates
        // are inspected.
        JsonElement tree = element.isJsonPrimitive() ? JsonParser.parseString(element.getAsString()) : element;
        if (hasEncodedCoordinates(tree)) {
            // Encoded coordinates go to CarmenGeometryDeserializer with a null context; number
            // arrays go to the GeoJSON codec.
            return new CarmenGeometryDeserializer().deserialize(tree, Geometry.class, null);
        }
        return (Geometry) GeoJsonCodec.fromTree(tree);
    }

    /**
     * 坐标里出现字符串即为编码折线形式
     */
    private static boolean hasEncodedCoordinates(JsonElement tree) {
        // Walks the nested arrays with an explicit stack and stops at the first string. For
        // coordinates [[1,2],[3,4]] every leaf is a number, so the result is false; for ["xyz"]
        // the first child popped is a string, so the result is true. The tree must be an object,
        // and a missing coordinates member gives false.
        List<JsonElement> pending = new ArrayList<>();
        pending.add(tree.getAsJsonObject().get("coordinates"));
        while (!pending.isEmpty()) {
            JsonElement element = pending.remove(pending.size() - 1);
            if (element == null) {
                continue;
            }
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                return true;
            }
            if (element.isJsonArray()) {
                for (JsonElement child : element.getAsJsonArray()) {
                    pending.add(child);
                }
            }
        }
        return false;
    }
}
