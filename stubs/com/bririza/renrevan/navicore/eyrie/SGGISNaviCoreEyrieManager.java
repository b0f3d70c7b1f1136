/*
 * Stand-in for the native Eyrie navigation renderer's engine handle (not available here). It has no
 * resource table of its own, so the id-to-image map it answers is empty.
 */
package com.bririza.renrevan.navicore.eyrie;

public class SGGISNaviCoreEyrieManager {

    /** JSON object mapping resource ids to drawable names. */
    public String getResourceIdImageJson() {
        return "{}";
    }

    public void nativeDestroy() {
    }
}
