/*
 * Called with each fix in the SDK's LocationInfo2 form, whether or not it succeeded.
 */
package com.renrevan.api.col.navi;

/** Receives the fixes of a LocationClient. */
public interface LocationChangeListener {
    void onLocationChanged(LocationInfo2 location);
}
