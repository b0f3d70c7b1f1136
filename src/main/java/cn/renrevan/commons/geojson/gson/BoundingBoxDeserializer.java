/*
 * Lets gson, where this deserializer is registered for BoundingBox, read a bbox array of four or
 * six numbers through GeoJsonCodec.bbox, which turns JSON null into null.
 */
package cn.renrevan.commons.geojson.gson;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.GeoJsonCodec;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a GeoJSON "bbox" array [west, south, east, north].
 */
public class BoundingBoxDeserializer implements JsonDeserializer<BoundingBox> {

    @Override
    public BoundingBox deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GeoJsonCodec.bbox(json);
    }
}
