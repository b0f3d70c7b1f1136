/*
 * Stand-in for a TileOverlay drawn by the navigation map renderer (not available here): it keeps whether
 * it was removed.
 */
package com.renrevan.api.maps.model;

public class TileOverlay {
    private boolean removed;

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
