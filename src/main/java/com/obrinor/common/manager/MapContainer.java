/*
 * Holds one MapView reference for other pages to read. getMapView returns null until setMapView is
 * called, and a later call replaces the reference.
 */
package com.obrinor.common.manager;

import cn.renrevan.api.maps.MapView;

/**
 * 主界面唯一的地图视图，供各页面取用
 */
public class MapContainer {

    private MapView mMapView;

    public MapView getMapView() {
        return mMapView;
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }
}
