/*
 * Holds the settings of one info window. init returns them to plain defaults, and setView then
 * supplies the frame view that getInfoWindow hands back.
 */
package com.renrevan.api.col.navi;

import android.view.View;

/**
 * What an info window shows: its frame view, its contents view and its mode (1 routes the events
 * to the delegate's secondary listener).
 */
public final class InfoWindowParams {
    private int mode;
    private View infoWindow;
    private View infoContents;

    /** Back to a plain window: mode 0, no views. */
    public void init() {
        // After init, both getters return null until setView is called.
        mode = 0;
        infoWindow = null;
        infoContents = null;
    }

    /** The view drawn as the whole window, frame included. */
    public void setView(View view) {
        // Only the frame view is set here; getInfoContents keeps whatever init left, which is
        // null.
        infoWindow = view;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public View getInfoContents() {
        return infoContents;
    }

    public int getMode() {
        return mode;
    }
}
