/*
 * Extends the navigation view listener with a callback for camera position changes.
 */
package com.renrevan.api.navi;

import com.renrevan.api.maps.model.CameraPosition;

/**
 * 导航视图监听，附带相机变化回调
 */
public interface MyNaviViewListener extends SGGISNaviViewListener {
    void onCameraChange(CameraPosition position);
}
