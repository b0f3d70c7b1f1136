/*
 * A GeoJSON Feature whose geometry, properties object, id and bbox are fixed at construction; the
 * properties object itself stays mutable through addProperty. The fromGeometry overloads pass null
 * for any argument not given. Parsing and output both go through GeoJsonCodec. Equality covers
 * geometry, properties and id, but not bbox.
 */
package cn.renrevan.commons.geojson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A GeoJSON feature: a geometry with its properties and an optional id.
 */
public final class Feature {

    private final Geometry geometry;
    private final JsonObject properties;
    private final String id;
    private final BoundingBox bbox;

    Feature(Geometry geometry, JsonObject properties, String id, BoundingBox bbox) {
        this.geometry = geometry;
        // A null properties argument becomes an empty object, so the property methods never meet a
        // null properties field.
        this.properties = properties == null ? new JsonObject() : properties;
        this.id = id;
        this.bbox = bbox;
    }

    public static Feature fromGeometry(Geometry geometry) {
        return new Feature(geometry, null, null, null);
    }

    public static Feature fromGeometry(Geometry geometry, JsonObject properties) {
        return new Feature(geometry, properties, null, null);
    }

    public static Feature fromGeometry(Geometry geometry, JsonObject properties, String id) {
        return new Feature(geometry, properties, id, null);
    }

    public static Feature fromGeometry(Geometry geometry, JsonObject properties, String id, BoundingBox bbox) {
        return new Feature(geometry, properties, id, bbox);
    }

    public static Feature fromJson(String json) {
        // The cast throws ClassCastException when the JSON describes something other than a
        // Feature.
        return (Feature) GeoJsonCodec.fromJson(json);
    }

    public String type() {
        return "Feature";
    }

    public Geometry geometry() {
        return geometry;
    }

    public JsonObject properties() {
        return properties;
    }

    public String id() {
        return id;
    }

    public BoundingBox bbox() {
        return bbox;
    }

    public JsonElement getProperty(String key) {
        return properties.get(key);
    }

    public String getStringProperty(String key) {
        JsonElement value = properties.get(key);
        // A missing key and a JSON null both give null. A primitive comes back as Gson's string
        // form, so 3 gives "3", while an object value makes getAsString throw.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public void addProperty(String key, JsonElement value) {
        // This changes the feature in place, and with it the JsonObject handed to the constructor,
        // which is stored as is. An existing key is replaced. Because properties feed hashCode, a
        // feature's hash changes after this call.
        properties.add(key, value);
    }

    public String toJson() {
        return GeoJsonCodec.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Feature)) {
            return false;
        }
        Feature f = (Feature) o;
        // geometry and id may be null, hence Objects.equals; properties is never null after the
        // constructor.
        return java.util.Objects.equals(geometry, f.geometry) && properties.equals(f.properties)
                && java.util.Objects.equals(id, f.id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(geometry, properties, id);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
