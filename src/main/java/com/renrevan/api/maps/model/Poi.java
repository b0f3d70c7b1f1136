/*
 * An immutable value of three fields set once by the constructor; none is checked, so any may be
 * null. It does not override equals or hashCode, so two instances compare by identity.
 */
package com.renrevan.api.maps.model;

/**
 * A place on the map: name, coordinate and POI id.
 */
public class Poi {
    private final String name;
    private final LatLng2 coordinate;
    private final String poiId;

    public Poi(String name, LatLng2 coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng2 getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }
}
