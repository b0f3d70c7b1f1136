/*
 * Refreshes the fragment's map layer status with a StyleLoadedListener callback, and does nothing
 * while the layer manager is null.
 */
package com.obrinor.renrevan.fragment

internal class LayerStatusUpdater(val fragment: MainMapFragment) : Runnable {
    override fun run() {
        fragment.mMapLayerManager?.updateMapLayerStatus(StyleLoadedListener(this))
    }
}
