/*
 * Declares a switch for each map gesture and on-map control, plus setters for logo and zoom
 * positions and margins.
 */
package com.renrevan.api.col.navi;

/** The map's gestures and on-map controls. */
public interface IUiSettingsDelegate {
    void setZoomGesturesEnabled(boolean enabled);

    void setScrollGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setMyLocationEnabled(boolean enabled);

    void setLogoPosition(int position);

    void setLogoMargin(int margin);

    void setZoomPosition(int position);

    /**
     * reset takes no values; what it restores is left to the implementation.
     */
    void reset();

    void setZoomControlsEnabled(boolean enabled);

    void setBottomMargin(int margin);

    void setLeftMargin(int margin);

    /**
     * Toggles the controls as a group, beside the per-control switches above.
     */
    void setControlsVisible(boolean visible);
}
