/*
 * Lets gson read a field declared as Geometry into the concrete class that the JSON "type" names,
 * through GeoJsonCodec.geometry. A missing type or missing coordinates throws JsonParseException.
 */
package cn.renrevan.commons.geojson.gson;

import cn.renrevan.commons.geojson.GeoJsonCodec;
import cn.renrevan.commons.geojson.Geometry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a GeoJSON geometry of any type, by its "type" member.
 */
public class GeometryDeserializer implements JsonDeserializer<Geometry> {

    @Override
    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GeoJsonCodec.geometry(json);
    }
}
