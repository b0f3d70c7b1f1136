/*
 * A mutable holder with paired getters and setters; a new instance has a null position and screen
 * value 0 until the setters run.
 */
package com.renrevan.api.navi.model;

import com.renrevan.api.maps.model.LatLng2;

/**
 * Where a route's bubble (its label on the map) goes: a point on the route and the screen part
 * it is in.
 */
public class BubbleInfo {
    private LatLng2 bubblePosition;
    private int bubblePositionScreen;

    public LatLng2 getBubblePosition() {
        return bubblePosition;
    }

    public void setBubblePosition(LatLng2 bubblePosition) {
        this.bubblePosition = bubblePosition;
    }

    public int getBubblePositionScreen() {
        return bubblePositionScreen;
    }

    /**
     * Any int is stored as given, with no range check here.
     */
    public void setBubblePositionScreen(int bubblePositionScreen) {
        this.bubblePositionScreen = bubblePositionScreen;
    }
}
