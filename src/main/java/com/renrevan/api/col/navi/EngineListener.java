/*
 * Single-method callback that receives an event key and an untyped payload.
 */
package com.renrevan.api.col.navi;

/** Told of the events an IMapEngine raises under the key it was registered with. */
public interface EngineListener {
    void onEngineEvent(String key, Object data);
}
