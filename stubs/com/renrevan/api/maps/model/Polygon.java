/*
 * Stand-in for a Polygon drawn by the navigation map renderer (not available here): it keeps the
 * options it was added with and whether it was removed.
 */
package com.renrevan.api.maps.model;

public class Polygon {
    private final PolygonOptions options;
    private boolean removed;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
