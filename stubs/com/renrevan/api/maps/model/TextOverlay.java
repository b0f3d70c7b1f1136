/*
 * Stand-in for a TextOverlay drawn by the navigation map renderer (not available here): it keeps the
 * options it was added with and whether it was removed.
 */
package com.renrevan.api.maps.model;

public class TextOverlay {
    private final MapMarkerOptions options;
    private boolean removed;

    public TextOverlay(MapMarkerOptions options) {
        this.options = options;
    }

    public MapMarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
