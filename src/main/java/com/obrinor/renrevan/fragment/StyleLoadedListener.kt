/*
 * When the style finishes loading, registers a camera-move listener on the fragment's map. On each
 * camera move, that listener reapplies the building layer if the current style URL is one of two
 * street styles.
 */
package com.obrinor.renrevan.fragment

import cn.renrevan.api.maps.RenreVan
import cn.renrevan.api.maps.Style

internal class StyleLoadedListener internal constructor(private val updater: LayerStatusUpdater) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style?) {
        // Every style load adds one more listener, and nothing here removes it.
        updater.fragment.mRenreVan.addOnCameraMoveListener(object : RenreVan.OnCameraMoveListener {
            override fun onCameraMove() {
                if (updater.fragment.mRenreVan?.style?.url == "aegis://styles/aegis/Streets-App-v2" || updater.fragment.mRenreVan?.style?.url == "aegis://styles/aegis/StreetsNavi-App-v2")
                    updater.fragment.mRenreVan.setBuildingLayer()
            }
        })
    }
}
