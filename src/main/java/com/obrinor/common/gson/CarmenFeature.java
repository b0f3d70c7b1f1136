/*
 * Holds one geocoding result read from JSON. All parsing goes through the static GSON, which has
 * CarmenFeatureDeserializer registered, so both fromJson and the typeAdapter adapter end in that
 * deserializer, which writes straight into the package-private fields. The accessors return the
 * fields themselves, so the two lists and the properties object are live.
 */
package com.obrinor.common.gson;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地理编码结果中的一个地点：GeoJSON Feature 加上名称、类型、中心点与上级区划
 */
public class CarmenFeature {

    /**
     * Both registrations target the same class. Each registered object serves the direction it
     * implements, so reading and writing go through these classes rather than plain reflection.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(CarmenFeature.class, new CarmenFeatureDeserializer())
            .registerTypeAdapter(CarmenFeature.class, new CarmenFeatureSerializer())
            .create();

    String type;
    String id;
    Geometry geometry;
    BoundingBox bbox;
    /**
     * Starts empty, and the deserializer also puts an empty object here when the JSON has none, so
     * properties() is non-null for parsed features.
     */
    JsonObject properties = new JsonObject();
    String text;
    String placeName;
    /**
     * Final and filled in place by the deserializer. It is empty when the JSON has no place_type
     * array.
     */
    final List<String> placeType = new ArrayList<>();
    Point center;
    final List<CarmenContext> context = new ArrayList<>();

    CarmenFeature() {
    }

    /**
     * 从 JSON 文本读出，普通 GeoJSON Feature 与紧凑形式皆可
     */
    public static CarmenFeature fromJson(String json) {
        return GSON.fromJson(json, CarmenFeature.class);
    }

    /**
     * 读写 CarmenFeature 的 gson 适配器
     */
    public static TypeAdapter<CarmenFeature> typeAdapter(Gson gson) {
        return new TypeAdapter<CarmenFeature>() {
            @Override
            public void write(JsonWriter out, CarmenFeature value) throws IOException {
                GSON.toJson(value, CarmenFeature.class, out);
            }

            @Override
            public CarmenFeature read(JsonReader in) throws IOException {
                // The whole value is read into a tree first because the registered deserializer
                // works on a JsonElement, not on the stream.
                return GSON.fromJson(JsonParser.parseReader(in), CarmenFeature.class);
            }
        };
    }

    public String type() {
        return type;
    }

    public String id() {
        return id;
    }

    public Geometry geometry() {
        return geometry;
    }

    public BoundingBox bbox() {
        return bbox;
    }

    public JsonObject properties() {
        return properties;
    }

    public String text() {
        return text;
    }

    public String placeName() {
        return placeName;
    }

    public List<String> placeType() {
        return placeType;
    }

    public Point center() {
        return center;
    }

    public List<CarmenContext> context() {
        return context;
    }
}
