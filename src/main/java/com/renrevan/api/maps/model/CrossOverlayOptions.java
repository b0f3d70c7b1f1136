/*
 * Two chainable setters store a CrossDisplayConfig and an icon bitmap as given, without copying or
 * checking them.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

import com.renrevan.api.col.navi.CrossDisplayConfig;

/**
 * Options of the junction (cross) view: where and how it shows, and its icon.
 */
public class CrossOverlayOptions {
    private CrossDisplayConfig displayConfig;
    private Bitmap icon;

    public CrossOverlayOptions setDisplayConfig(CrossDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
        return this;
    }

    public CrossDisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    /**
     * The bitmap reference is kept, so recycling it outside also affects these options.
     */
    public CrossOverlayOptions setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }
}
