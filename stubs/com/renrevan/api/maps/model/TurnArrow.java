/*
 * Stand-in for the turn arrow drawn by the navigation map renderer (not available here): it keeps its
 * options, points, colours, width, 3D flag and visibility as they are set.
 */
package com.renrevan.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class TurnArrow {
    private final TurnArrowOptions options;
    private final List<LatLng2> points = new ArrayList<>();
    private int arrowColor;
    private int arrowSideColor;
    private float width;
    private boolean is3D;
    private boolean visible = true;
    private boolean removed;

    public TurnArrow(TurnArrowOptions options) {
        this.options = options;
    }

    public void setPoints(List<LatLng2> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
    }

    public List<LatLng2> getPoints() {
        return points;
    }

    public void setArrowColor(int color) {
        this.arrowColor = color;
    }

    public void setArrowSideColor(int color) {
        this.arrowSideColor = color;
    }

    public void setArrowWidth(float width) {
        this.width = width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void set3D(boolean is3D) {
        this.is3D = is3D;
    }

    public void setIs3D(boolean is3D) {
        this.is3D = is3D;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void remove() {
        removed = true;
    }
}
