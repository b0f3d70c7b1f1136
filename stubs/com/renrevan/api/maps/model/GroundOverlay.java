/*
 * Stand-in for a GroundOverlay drawn by the navigation map renderer (not available here): it keeps the
 * options it was added with and whether it was removed.
 */
package com.renrevan.api.maps.model;

public class GroundOverlay {
    private final GroundOverlayOptions options;
    private boolean removed;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    public GroundOverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
