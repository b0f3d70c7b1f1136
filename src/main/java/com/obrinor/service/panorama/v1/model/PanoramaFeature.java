/*
 * Represents one GeoJSON-style feature with a type, an optional geometry and JSON properties,
 * convertible to and from JSON through Gson with the Point and Geometry adapters. Java
 * serialization is customized: only type goes through the default mechanism. Geometry and
 * properties follow as JSON strings, which readObject parses back in the same order.
 */
package com.obrinor.service.panorama.v1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class PanoramaFeature implements Serializable {
    private static final String TYPE = "Feature";

    @NonNull
    @SerializedName("type")
    public String type = TYPE;

    @Nullable
    public Geometry geometry;

    @NonNull
    public JsonObject properties;

    // The geometry and the properties object are written to the stream as their JSON text.
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("type", String.class)
    };

    /**
     * A null geometry or properties is written as a null object, so readObject can tell it apart
     * from an empty one. For example, a feature without geometry reads back with geometry null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(geometry == null ? null : geometry.toJson());
        out.writeObject(properties == null ? null : properties.toString());
    }

    /**
     * Must read the two strings in the order writeObject wrote them: geometry first, then
     * properties.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String geometryJson = (String) in.readObject();
        geometry = geometryJson == null ? null : new GeometryDeserializer().deserialize(new JsonParser().parse(geometryJson), null, null);
        String json = (String) in.readObject();
        properties = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    @NonNull
    public static PanoramaFeature fromJson(@NonNull String json) {
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Point.class, new PointDeserializer())
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer());
        return gson.create().fromJson(json, PanoramaFeature.class);
    }

    public String toJson() {
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Point.class, new PointDeserializer())
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer());
        return gson.create().toJson(this, PanoramaFeature.class);
    }
}
