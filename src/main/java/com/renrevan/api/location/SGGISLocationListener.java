/*
 * A single-method interface, so a lambda can implement it where the language level allows.
 */
package com.renrevan.api.location;

/**
 * Receives the fixes of an SGGISLocationClient.
 */
public interface SGGISLocationListener {
    void onLocationChanged(SGGISLocation location);
}
