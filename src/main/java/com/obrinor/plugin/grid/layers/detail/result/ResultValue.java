/*
 * Pairs a shape string with a map from string keys to lists of DetailBean; both start null until
 * their setters run, so readers must check for null.
 */
package com.obrinor.plugin.grid.layers.detail.result;

import java.util.List;
import java.util.Map;

public class ResultValue {
    private String shape;
    private Map<String, List<DetailBean>> attributesMap;

    public Map<String, List<DetailBean>> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(Map<String, List<DetailBean>> attributesMap) {
        this.attributesMap = attributesMap;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getShape() {
        return shape;
    }
}
