/*
 * Gson target for the POI area reply; features is null, not empty, when the reply lacks that
 * member.
 */
package com.obrinor.service.poiarea;

import cn.renrevan.commons.geojson.Feature;

import java.util.List;

/**
 * Answer of the POI area query: the area features (outlines) of the POI.
 */
public class PoiAreaResult {

    private List<Feature> features;

    public List<Feature> getFeatures() {
        return features;
    }
}
