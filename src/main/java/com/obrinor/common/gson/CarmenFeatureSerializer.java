/*
 * Converts a CarmenFeature into a Gson JsonObject, copying scalar fields as they are and
 * rebuilding list fields as JSON arrays. The bounding box and center are written as encoded
 * polyline strings rather than coordinate arrays: the box as a two-point polyline and the center
 * as a one-point polyline. The geometry and each context entry are embedded as the JSON strings
 * their own toJson produces, not as nested objects.
 */
package com.obrinor.common.gson;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.utils.PolylineUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarmenFeatureSerializer implements JsonSerializer<CarmenFeature> {

    @Override
    public JsonElement serialize(CarmenFeature src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        // Id
        jsonObject.addProperty("id", src.id());

        // type
        jsonObject.addProperty("type", src.type());

        // place_type
        List<String> stringValuesList = src.placeType();
        JsonArray jsonArray = new JsonArray();
        // Expects a non-null place type list; an empty list yields an empty "place_type" array.
        for (String string : stringValuesList) {
            jsonArray.add(string);
        }
        jsonObject.add("place_type", jsonArray);

        // properties
        jsonObject.add("properties", src.properties());

        // text
        jsonObject.addProperty("text", src.text());

        // place_name
        jsonObject.addProperty("place_name", src.placeName());

        // Bbox
        BoundingBox bbox = src.bbox();
        List<Point> points = new ArrayList<>();
        // Corner order is significant: southwest is encoded first and northeast second, so a
        // reader decoding the "bbox" string gets the corners in that order.
        points.add(bbox.southwest());
        points.add(bbox.northeast());
        jsonObject.addProperty("bbox", PolylineUtils.encode(points));

        // Center
        List<Point> centerList = new ArrayList<>();
        centerList.add(src.center());
        jsonObject.addProperty("center", PolylineUtils.encode(centerList));

        // geometry
        jsonObject.addProperty("geometry", src.geometry().toJson());

        // context
        List<CarmenContext> contextValues = src.context();
        JsonArray contextJsonArray = new JsonArray();
        for (CarmenContext carmenContext : contextValues) {
            // Each context entry becomes a string element holding that context's own JSON text.
            contextJsonArray.add(carmenContext.toJson());
        }
        jsonObject.add("context", contextJsonArray);

        return jsonObject;
    }

}
