package com.obrinor.service.panorama.v1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PanoramaFeature implements Serializable {
    private static final String TYPE = "Feature";

    /**
     * Defaults to "Feature", but the JSON value replaces it when fromJson runs.
     */
    @NonNull
    @SerializedName("type")
    public String type = TYPE;

    @Nullable
    public Geometry geometry;

    @NonNull
    public JsonObject properties;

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
