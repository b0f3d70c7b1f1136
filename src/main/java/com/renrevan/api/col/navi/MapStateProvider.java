/*
 * Read-only getters for the map's camera position, zoom limits, view size and display flags, for
 * code that needs the current view without changing it.
 */
package com.renrevan.api.col.navi;

/** Read access to the map's camera and view state. */
public interface MapStateProvider {
    int getTouchMode();

    int getTileCount();

    double getCameraX();

    double getCameraY();

    float getCameraZ();

    float getMaxZoom();

    float getMinZoom();

    float getZoomScale();

    int getViewWidth();

    int getViewHeight();

    int getLodLevel();

    boolean isFlipped();

    boolean isFlatMode();
}
