/*
 * Stand-in for a polyline drawn by the navigation map renderer (not available here): it keeps the
 * options it is given and the changes made to it; getPoints answers from them.
 */
package com.renrevan.api.maps.model;

import java.util.List;

public class Polyline extends CustomPolyline {
    private PolylineOptions options;

    public Polyline(String id, PolylineOptions options) {
        super(id);
        this.options = options != null ? options : new PolylineOptions();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setOptions(PolylineOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public List getPoints() {
        return options.getPoints();
    }

    public void setShowRange(float from, float to) {
        options.showRange(from, to);
    }

    public void setPassedRange(float from, float to) {
        options.passedRange(from, to);
    }

    public void setTransparency(float transparency) {
        options.transparency(transparency);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }
}
