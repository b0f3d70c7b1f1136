/*
 * Callers push raw image bytes and a CrossDisplayConfig, switch the engine on or off and control
 * its run state. Events go to the MapDelegate.Listener.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.MapDelegate;

/** The engine side of a MapDelegate: takes image data and display options, and runs or stops. */
public interface EngineDelegate {
    void pushBytes(byte[] data);

    void setOptions(CrossDisplayConfig config);

    void setEnabled(boolean enabled);

    void start();

    void stop();

    void setCallback(MapDelegate.Listener listener);
}
