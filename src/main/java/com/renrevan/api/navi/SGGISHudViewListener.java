/*
 * Single no-argument callback signalling that a HUD view was cancelled.
 */
package com.renrevan.api.navi;

public interface SGGISHudViewListener {
    void onHudViewCancel();
}
