/*
 * Switches six fixed building layers of the loaded map style between shown and hidden. Each id is
 * looked up in the style on every call, so a layer missing from the current style is skipped
 * rather than created.
 */
package com.obrinor.renrevan.building;

import android.support.annotation.NonNull;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.List;

public class Building2DLayer {
    private static String BUILD_2D_LAYER1_1_ID = "50001_1_2d_building";
    private static String BUILD_2D_LAYER1_2_ID = "50001_2_2d_building";
    private static String BUILD_2D_LAYER2_1_ID = "50002_1_2d_building";
    private static String BUILD_2D_LAYER2_2_ID = "50002_2_2d_building";
    private static String BUILD_2D_LAYER2_3_ID = "50002_3_2d_building";
    private static String BUILD_2D_LAYER2_4_ID = "50002_4_2d_building";

    /**
     * Map whose style is queried; when it is null, setLayerVisiable returns without doing
     * anything.
     */
    private RenreVan mRenreVan;

    public Building2DLayer(RenreVan map){
        mRenreVan = map;
    }

    public void setLayerVisiable(boolean isVisiable){
        if (mRenreVan == null){
            return;
        }
        // The work runs in the style-loaded callback, so the change applies once the style is
        // available; true sets each found layer's visibility to visible and false sets it to none.
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                List<Layer> layers = new ArrayList<>();
                layers.add(style.getLayer(BUILD_2D_LAYER1_1_ID));
                layers.add(style.getLayer(BUILD_2D_LAYER1_2_ID));
                layers.add(style.getLayer(BUILD_2D_LAYER2_1_ID));
                layers.add(style.getLayer(BUILD_2D_LAYER2_2_ID));
                layers.add(style.getLayer(BUILD_2D_LAYER2_3_ID));
                layers.add(style.getLayer(BUILD_2D_LAYER2_4_ID));
                for (Layer layer : layers){
                    if (layer != null){
                        layer.setProperties(isVisiable ? PropertyFactory.visibility("visible") : PropertyFactory.visibility("none"));
                    }
                }
            }
        });
    }
}
