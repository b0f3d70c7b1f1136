/*
 * Holds a GeoJSON feature collection: a list of features with an optional bounding box. It is
 * built from a list or an array, or read from JSON text through GeoJsonCodec, which also writes it
 * back for toJson and toString. Equality and hash code depend on the features alone.
 */
package cn.renrevan.commons.geojson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A GeoJSON feature collection. Subclasses that gson fills by reflection (extra members beside
 * "features") read their features through the GeoJSON adapters.
 */
public class FeatureCollection {

    private final String type;
    private final BoundingBox bbox;
    private final List<Feature> features;

    FeatureCollection(List<Feature> features, BoundingBox bbox) {
        this("FeatureCollection", bbox, features);
    }

    protected FeatureCollection(String type, BoundingBox bbox, List<Feature> features) {
        this.type = type;
        // A null list becomes an immutable empty list. A non-null list is kept as given, so later
        // changes the caller makes to it show through features().
        this.features = features == null ? Collections.<Feature>emptyList() : features;
        this.bbox = bbox;
    }

    public static FeatureCollection fromFeatures(List<Feature> features) {
        return new FeatureCollection(features, null);
    }

    public static FeatureCollection fromFeatures(Feature[] features) {
        // Arrays.asList is backed by the array, so copying it into an ArrayList gives the
        // collection a list of its own.
        return new FeatureCollection(new ArrayList<>(Arrays.asList(features)), null);
    }

    public static FeatureCollection fromJson(String json) {
        return (FeatureCollection) GeoJsonCodec.fromJson(json);
    }

    public String type() {
        return type;
    }

    public List<Feature> features() {
        return features == null ? Collections.<Feature>emptyList() : features;
    }

    public BoundingBox bbox() {
        return bbox;
    }

    public String toJson() {
        return GeoJsonCodec.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        // Type and bbox are ignored: two collections with equal feature lists are equal even if
        // only one has a bounding box.
        return o instanceof FeatureCollection && features().equals(((FeatureCollection) o).features());
    }

    @Override
    public int hashCode() {
        return features().hashCode();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
