// Stand-in for the map SDK's GeoJSON source options (renderer side): keeps the options it is given.
package cn.renrevan.api.style.sources;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoJsonOptions {

    private final Map<String, Object> options = new LinkedHashMap<>();

    public GeoJsonOptions withMaxZoom(int maxZoom) {
        options.put("maxzoom", maxZoom);
        return this;
    }

    public GeoJsonOptions withCluster(boolean cluster) {
        options.put("cluster", cluster);
        return this;
    }

    public GeoJsonOptions withClusterMaxZoom(int clusterMaxZoom) {
        options.put("clusterMaxZoom", clusterMaxZoom);
        return this;
    }

    public GeoJsonOptions withClusterRadius(int clusterRadius) {
        options.put("clusterRadius", clusterRadius);
        return this;
    }

    public Object get(String name) {
        return options.get(name);
    }
}
