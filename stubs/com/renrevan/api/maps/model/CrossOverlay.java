/*
 * Stand-in for the junction (cross) view drawn by the navigation map renderer (not available here):
 * it keeps its display configuration, image data and visibility.
 */
package com.renrevan.api.maps.model;

import com.renrevan.api.col.navi.CrossDisplayConfig;

public class CrossOverlay {
    private CrossDisplayConfig displayConfig;
    private byte[] imageData;
    private boolean visible = true;
    private boolean removed;

    public CrossOverlay(CrossOverlayOptions options) {
        this.displayConfig = options.getDisplayConfig();
    }

    public void setDisplayConfig(CrossDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        removed = true;
    }
}
