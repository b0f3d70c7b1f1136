/*
 * The id is passed up to MarkerBase and also kept here, where getId returns it; subclasses supply
 * position, title, snippet and visibility.
 */
package com.renrevan.api.maps.model;

/**
 * An item drawn by the navigation map engine, known to the engine by its id.
 */
public abstract class MapItem extends MarkerBase {
    protected String id;

    public MapItem(String id) {
        super(id);
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public abstract LatLng2 getPosition();

    public abstract String getTitle();

    public abstract String getSnippet();

    public abstract boolean isVisible();
}
