package com.obrinor.service.panorama.v1.model;

import android.support.annotation.NonNull;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.gson.BoundingBoxDeserializer;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * A list of detail features with helpers to convert it to and from JSON.
 */
public class BeidouDetailModel implements Serializable {
    @NonNull
    public List<BeidouDetailFeature> features;

    /**
     * This takes the currently defined values found inside this instance and converts it
     * to a JSON string.
     *
     * @return a JSON string which represents this object
     */
    @NonNull
    public String toJson() {
        // The GeoJSON adapter factory is registered here for writing, while fromJson uses only the
        // deserializers.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
                .registerTypeAdapter(BoundingBox.class, new BoundingBoxDeserializer())
                .create();
        return gson.toJson(this, BeidouDetailModel.class);
    }

    /**
     * Create a new instance of this class by passing in a formatted valid JSON String.
     *
     * @param json a formatted valid JSON string defining a feature list
     * @return a new instance of this class defined by the values passed inside this
     * static factory method
     */
    @NonNull
    public static BeidouDetailModel fromJson(@NonNull String json) {
        // BeidouDetailFeature holds Geometry values, so the Geometry deserializer is needed to
        // read them.
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
                .registerTypeAdapter(BoundingBox.class, new BoundingBoxDeserializer());
        return gson.create().fromJson(json, BeidouDetailModel.class);
    }
}
