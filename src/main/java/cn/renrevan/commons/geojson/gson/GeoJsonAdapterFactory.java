/*
 * Gives gson one adapter for every GeoJSON model type. The adapter writes values with
 * GeoJsonCodec.toTree and reads them back with fromTree or bbox, streaming the trees through
 * gson's own JsonElement adapter. Types outside the model get no adapter from this factory.
 */
package cn.renrevan.commons.geojson.gson;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.GeoJsonCodec;
import cn.renrevan.commons.geojson.Geometry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets gson read and write the GeoJSON model (geometries, features, feature collections, bounding
 * boxes) in GeoJSON form, also where they sit inside other classes.
 */
public abstract class GeoJsonAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        // The class is abstract, so the instance is an empty anonymous subclass.
        return new GeoJsonAdapterFactory() {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Geometry matches any implementing class, while Feature and FeatureCollection match only
        // exactly, so subclasses of FeatureCollection are left to gson's other adapters.
        if (!Geometry.class.isAssignableFrom(raw) && raw != Feature.class
                && raw != FeatureCollection.class && raw != BoundingBox.class) {
            return null;
        }
        final TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
        final boolean isBbox = raw == BoundingBox.class;
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    trees.write(out, GeoJsonCodec.toTree(value));
                }
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                JsonElement tree = trees.read(in);
                // A bbox is a bare array, which fromTree could not read because it expects an
                // object with a "type".
                return isBbox ? GeoJsonCodec.bbox(tree) : GeoJsonCodec.fromTree(tree);
            }
        }.nullSafe();
    }
}
