/*
 * A chainable holder of colour, side colour, width, 3D flag and visibility; only visibility has a
 * non-zero default, so both colours and the width start at 0.
 */
package com.renrevan.api.maps.model;

/**
 * Options of the turn arrow drawn at the next manoeuvre.
 */
public class TurnArrowOptions {
    /**
     * Colours are stored as the given ints; nothing checks or converts them.
     */
    private int color;
    private int sideColor;
    private float width;
    private boolean is3D;
    private boolean visible = true;

    public TurnArrowOptions color(int color) {
        this.color = color;
        return this;
    }

    public TurnArrowOptions sideColor(int sideColor) {
        this.sideColor = sideColor;
        return this;
    }

    public TurnArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public TurnArrowOptions set3DModel(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    public TurnArrowOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
