/*
 * Lets gson read a point from either a bare coordinates array or a full GeoJSON Point object, so
 * it also accepts what PointSerializer writes.
 */
package cn.renrevan.commons.geojson.gson;

import cn.renrevan.commons.geojson.GeoJsonCodec;
import cn.renrevan.commons.geojson.Point;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a point from its coordinates array [lng, lat(, alt)], or from a whole GeoJSON Point.
 */
public class PointDeserializer implements JsonDeserializer<Point> {

    @Override
    public Point deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            return GeoJsonCodec.point(json.getAsJsonArray());
        }
        // An object naming another geometry type makes this cast throw.
        return (Point) GeoJsonCodec.geometry(json);
    }
}
