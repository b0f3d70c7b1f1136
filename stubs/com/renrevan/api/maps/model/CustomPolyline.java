/*
 * Stand-in for a line drawn by the navigation map renderer (not available here): it keeps its id and
 * whether it was removed. Polyline is the line the renderer hands out.
 */
package com.renrevan.api.maps.model;

public class CustomPolyline {
    private final String id;
    private boolean removed;

    public CustomPolyline(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
