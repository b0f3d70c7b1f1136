/*
 * Keeps at most one half-transparent raster image on the map, under fixed source and layer ids.
 * addMapLayer first clears any earlier overlay. Once the style is loaded, it adds a raster layer
 * and an image source placed on the given corner quad. removeMapLayer deletes both, and both
 * methods do nothing while the map or its style is absent.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.renrevan.api.geometry.LatLngQuad;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.sources.ImageSource;
import cn.renrevan.api.style.sources.Source;

import java.net.URL;

public class MeteorologyLayer {

    private final String TAG = MeteorologyLayer.class.getSimpleName();

    /**
     * With fixed ids a second image would clash with the first, which is why addMapLayer removes
     * before adding.
     */
    private static String METEOROLOGY_SOURCE_ID = "METEOROLOGY_SOURCE_ID";
    private static String METEOROLOGY_LAYER_ID = "METEOROLOGY_LAYER_ID";


    protected RenreVan mRenreVan;
    protected Context mContext;

    public MeteorologyLayer(@NonNull RenreVan mapboxMap, @NonNull Context context) {
       this.mRenreVan = mapboxMap;
        this.mContext = context;

    }

    public void addMapLayer(URL url , LatLngQuad latLngQuad) {
        if(mRenreVan != null &&mRenreVan.getStyle() != null ){
            removeMapLayer();

            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    RasterLayer imageLayer = new RasterLayer(METEOROLOGY_LAYER_ID, METEOROLOGY_SOURCE_ID);
                    imageLayer.withProperties(PropertyFactory.rasterOpacity(0.5f));

                    // Inserted below the layer with id "Gate"; the layer is added before its
                    // source and refers to it only by id.
                    style.addLayerBelow(imageLayer, "Gate");

                    ImageSource imageSource = new ImageSource(METEOROLOGY_SOURCE_ID, latLngQuad, url);
                    style.addSource(imageSource);

                }
            });
        }

    }

    public void removeMapLayer() {
        if(mRenreVan != null && mRenreVan.getStyle()!= null){
            Layer l = mRenreVan.getStyle().getLayer(METEOROLOGY_LAYER_ID);
            // The source is removed only when the layer existed, and only after that layer, since
            // the layer refers to it.
            if(l != null){
                mRenreVan.getStyle().removeLayer(METEOROLOGY_LAYER_ID);
                Source s = mRenreVan.getStyle().getSource(METEOROLOGY_SOURCE_ID);
                if(s != null){
                    mRenreVan.getStyle().removeSource(METEOROLOGY_SOURCE_ID);
                }
            }
        }



    }




}
