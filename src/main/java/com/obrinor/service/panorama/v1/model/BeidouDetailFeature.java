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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * One feature of a detail query, holding optional geometry and an attributes object.
 */
public class BeidouDetailFeature implements Serializable {
    @Nullable
    public Geometry geometry;

    @NonNull
    public JsonObject attributes;

    // The geometry and the attributes object are written to the stream as their JSON text.
    private static final ObjectStreamField[] serialPersistentFields = {};

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(geometry == null ? null : geometry.toJson());
        out.writeObject(attributes == null ? null : attributes.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String geometryJson = (String) in.readObject();
        geometry = geometryJson == null ? null : new GeometryDeserializer().deserialize(new JsonParser().parse(geometryJson), null, null);
        String json = (String) in.readObject();
        attributes = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Create a new instance of this class by passing in a formatted valid JSON
     * String.
     *
     * @param json a formatted valid JSON string defining a feature
     * @return a new instance of this class defined by the values passed inside this
     * static factory method
     */
    @NonNull
    public static BeidouDetailFeature fromJson(@NonNull String json) {
        // A fresh Gson is built on each call; the deserializers restore Point and Geometry
        // subtypes that plain Gson cannot create.
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Point.class, new PointDeserializer())
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer());
        return gson.create().fromJson(json, BeidouDetailFeature.class);
    }

    /**
     * This takes the currently defined values found inside this instance and converts it
     * to a JSON string.
     *
     * @return a JSON string which represents this object
     */
    public String toJson() {
        // Serialization is done by plain Gson reflection, since deserializers play no part in
        // writing.
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Point.class, new PointDeserializer())
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer());
        return gson.create().toJson(this, BeidouDetailFeature.class);
    }
}
