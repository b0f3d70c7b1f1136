/*
 * Has getters only; the name and both marker icon names stay null unless the data has them.
 */
package com.obrinor.search.dwzy.poiCategory.bean;

/**
 * A popular search word with the icon names of its map markers (normal and selected).
 */
public class Recommendation {
    private String name;
    private String marker;
    private String selectMarker;

    public String getName() {
        return name;
    }

    public String getMarker() {
        return marker;
    }

    public String getSelectMarker() {
        return selectMarker;
    }
}
