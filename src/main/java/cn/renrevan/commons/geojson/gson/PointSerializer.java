/*
 * Lets gson write a point as its bare coordinates array, such as [116.4, 39.9] for
 * Point.fromLngLat(116.4, 39.9). Any bounding box and the "type" member are left out.
 */
package cn.renrevan.commons.geojson.gson;

import cn.renrevan.commons.geojson.Point;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a point as its coordinates array [lng, lat(, alt)], the form PointDeserializer reads.
 */
public class PointSerializer implements JsonSerializer<Point> {

    @Override
    public JsonElement serialize(Point src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (Double n : src.coordinates()) {
            array.add(n);
        }
        return array;
    }
}
