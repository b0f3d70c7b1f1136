/*
 * Extends a GeoJSON FeatureCollection with a Totals count and a code string, and parses such a
 * collection from JSON. fromJson builds a Gson with the GeoJSON adapters registered, so features
 * and their geometry parse the same way as in a plain collection.
 */
package com.obrinor.search.energy.search.bean;

import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.BoundingBoxDeserializer;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 带有总的个数的FeatureCollection
 */
public class FeatureTotalCollection extends FeatureCollection{

    /**
     * Named with a capital T; by default Gson matches JSON keys to field names, so a key "Totals"
     * fills it.
     */
    private long Totals = 0;

    private String code = "";


    public FeatureTotalCollection(String type, BoundingBox bbox, List<Feature> features) {
        super(type, bbox, features);
    }

    public long getTotals() {
        return Totals;
    }

    public void setTotals(long totals) {
        Totals = totals;
    }


    /**
     * Builds a new Gson on every call. The adapter factory and the Point, Geometry and BoundingBox
     * deserializers are registered, so Gson parses those types through them instead of by plain
     * reflection.
     */
    public static FeatureTotalCollection fromJson(String json) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
        builder.registerTypeAdapter(Point.class, new PointDeserializer());
        builder.registerTypeAdapter(Geometry.class, new GeometryDeserializer());
        builder.registerTypeAdapter(BoundingBox.class, new BoundingBoxDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(json, FeatureTotalCollection.class);
    }
}
