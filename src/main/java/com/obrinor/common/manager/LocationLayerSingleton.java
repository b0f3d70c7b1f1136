/*
 * Keeps one shared LocationLayerPlugin, created on the first getInstance call. Later calls return
 * the same instance and ignore their arguments until distory clears it. If the first call passes a
 * null view or map, the plugin stays null and mode updates do nothing.
 */
package com.obrinor.common.manager;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;

/**
 * SG图层管理类
 */
public class LocationLayerSingleton {

    private static LocationLayerSingleton instance;

    private LocationLayerPlugin locationLayerPlugin;

    private final String TAG = LocationLayerSingleton.class.getSimpleName();

    private LocationLayerSingleton(MapView mapView, RenreVan map) {
        if (mapView != null && map != null) {
            locationLayerPlugin = new LocationLayerPlugin(mapView, map);
        }
    }

    public static LocationLayerSingleton getInstance(MapView mapView, RenreVan map) {
        // The arguments are used only when no instance exists yet.
        if (instance == null) {
            instance = new LocationLayerSingleton(mapView, map);
        }
        return instance;
    }

    public LocationLayerPlugin getLocationLayerPlugin() {
        return locationLayerPlugin;
    }

    public void updateLocationLayerMode(@NonNull int locationLayerMode) {

        Log.d(TAG, "updateLocationLayerMode() mode=" + locationLayerMode);
        if (locationLayerPlugin != null) {
            locationLayerPlugin.setLocationLayerMode(locationLayerMode);
            // Setting a mode also makes the layer visible.
            locationLayerPlugin.setLocationLayerVisibility(true);
        }
    }

    public void distory() {
        // Clears the static reference, so the next getInstance builds a fresh plugin from its new
        // arguments.
        instance = null;
        locationLayerPlugin = null;
    }
}
