// Stand-in for the map SDK's GeoJSON source (renderer side): keeps the features it is given, so the
// map can answer feature queries from them.
package cn.renrevan.api.style.sources;

import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Geometry;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<Feature>());
    private String url;

    public GeoJsonSource(String id) {
        this(id, (GeoJsonOptions) null);
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public GeoJsonSource(String id, String geoJson) {
        this(id, geoJson, null);
    }

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(geoJson);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        this(id, feature, null);
    }

    public GeoJsonSource(String id, Feature feature, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        this(id, geometry, null);
    }

    public GeoJsonSource(String id, Geometry geometry, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(geometry);
    }

    public void setGeoJson(FeatureCollection features) {
        featureCollection = features == null ? FeatureCollection.fromFeatures(new ArrayList<Feature>()) : features;
    }

    public void setGeoJson(Feature feature) {
        List<Feature> features = new ArrayList<>();
        features.add(feature);
        setGeoJson(FeatureCollection.fromFeatures(features));
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(Feature.fromGeometry(geometry));
    }

    /** GeoJSON text: a FeatureCollection, a Feature or a bare geometry. */
    public void setGeoJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            setGeoJson((FeatureCollection) null);
            return;
        }
        JsonElement tree = JsonParser.parseString(json);
        String type = tree.getAsJsonObject().get("type").getAsString();
        if ("FeatureCollection".equals(type)) {
            setGeoJson(FeatureCollection.fromJson(json));
        } else if ("Feature".equals(type)) {
            setGeoJson(Feature.fromJson(json));
        } else {
            setGeoJson(Feature.fromJson("{\"type\":\"Feature\",\"geometry\":" + json + "}").geometry());
        }
    }

    public void setUrl(String url) {
        // The URL is only stored and nothing is fetched, so querySourceFeatures never returns data
        // from it, whereas the SDK loads the GeoJSON from that URL.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The features this source holds. */
    public List<Feature> querySourceFeatures() {
        return new ArrayList<>(featureCollection.features());
    }
}
