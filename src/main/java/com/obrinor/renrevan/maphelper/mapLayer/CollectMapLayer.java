/*
 * Draws collected features from a GeoJSON source as a symbol layer on the map style. initMapLayer
 * asks CollectDataUtil for the GeoJSON, and its callback replaces any existing "collect-source"
 * and rebuilds the SymbolLayer kept in fillCollectLayer. addMapLayer and removeMapLayer attach
 * that layer below "com.aegis.annotations.points" or detach it, and setLayerVisible toggles it.
 * getInstance hands out one shared instance per RenreVan map object.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.BaseMapLayer;
import com.obrinor.renrevan.utilities.CollectDataUtil;

import static cn.renrevan.api.style.layers.PropertyFactory.iconIgnorePlacement;
import static cn.renrevan.api.style.layers.PropertyFactory.iconImage;
import static cn.renrevan.api.style.layers.PropertyFactory.visibility;

/**
 * 收藏要素图层
 */

public class CollectMapLayer extends BaseMapLayer {
    /**
     * Shared instance returned by getInstance for as long as it wraps the same map object.
     */
    private static CollectMapLayer instance;
    /**
     * Rebuilt on every data callback; addMapLayer adds whichever instance was built last.
     */
    private SymbolLayer fillCollectLayer;

    public CollectMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
    }

    public static CollectMapLayer getInstance(RenreVan renreVan, Context context){
        // Compared by reference, so a new RenreVan object gets a fresh layer instead of one bound
        // to an earlier map.
        if (instance == null || instance.mRenreVan != renreVan){
            instance = new CollectMapLayer(renreVan, context);
        }
        return instance;
    }

    @Override
    public void initMapLayer() {
        // After initMapLayer returns, addMapLayer adds the layer only if "collect-source" now
        // exists, so if this callback has not run yet, nothing is added there.
        new CollectDataUtil(mContext, new CollectDataUtil.ISourceCallback() {
            @Override
            public void addSource(String geoJsonString) {
                // With no loaded style, the delivered GeoJSON is dropped.
                if (mRenreVan != null && mRenreVan.getStyle() != null){
                    GeoJsonSource collectGeoJsonSource = new GeoJsonSource("collect-source", geoJsonString);
                    boolean isHasCollectSource = false;
                    // The layer reads from this source, so it is taken off the style before the
                    // source is removed.
                    if (mRenreVan.getStyle().getSource("collect-source") != null) {
                        if (null != fillCollectLayer) {
                            mRenreVan.getStyle().removeLayer(fillCollectLayer);
                        }
                        mRenreVan.getStyle().removeSource("collect-source");
                        // Marks a refresh. Only a refresh re-adds the layer inside this callback;
                        // on a first load that is left to addMapLayer.
                        isHasCollectSource = true;
                    }
                    // Any old source was removed just above, so this normally adds the new one.
                    if (mRenreVan.getStyle().getSource("collect-source") == null) {
                        mRenreVan.getStyle().addSource(collectGeoJsonSource);
                    }
                    // The icon is registered once per style, and later refreshes reuse it.
                    if (mRenreVan.getStyle().getImage("collect-image") == null) {
                        mRenreVan.getStyle().addImage("collect-image", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.favorite_layer));
                    }
                    fillCollectLayer = new SymbolLayer("collect-layer", "collect-source");
                    fillCollectLayer.setProperties(iconImage("collect-image"),
                            iconIgnorePlacement(true));
                    fillCollectLayer.setSourceLayer("collect-source");
                    // Example: on a first load isHasCollectSource is false and nothing is added
                    // here. On a refresh the layer returns only when
                    // SharedPreferencesUtil.isOpenCollectLayer() is true.
                    if (isHasCollectSource && SharedPreferencesUtil.isOpenCollectLayer()) {
                        mRenreVan.getStyle().addLayerBelow(fillCollectLayer, "com.aegis.annotations.points");
                    }
                }
            }
        }).addCollectGeoJsonSource();
    }

    @Override
    public void addMapLayer() {
        if (mRenreVan != null){
            // Source absent: build it through initMapLayer, then add the layer only if the source
            // exists afterwards and the layer is not already on the style.
            if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource("collect-source") == null){
                initMapLayer();
                if (mRenreVan.getStyle().getSource("collect-source") != null
                        && mRenreVan.getStyle().getLayer("collect-layer") == null){
                    mRenreVan.getStyle().addLayerBelow(fillCollectLayer, "com.aegis.annotations.points");
                }
            } else if (mRenreVan != null && mRenreVan.getStyle() != null
                    && mRenreVan.getStyle().getLayer("collect-layer") == null){
                mRenreVan.getStyle().addLayerBelow(fillCollectLayer, "com.aegis.annotations.points");
            }

        }
    }

    @Override
    public void removeMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {
            if (null != mRenreVan.getStyle().getSource("collect-source")) {
                // Layer before source, for the same reason as in the refresh path.
                mRenreVan.getStyle().removeLayer(fillCollectLayer);
                mRenreVan.getStyle().removeSource("collect-source");
            }
        }
    }

    /**
     * 显示或隐藏该图层
     *
     * @param show true 显示，false 隐藏
     */
    public void setLayerVisible(boolean show) {
        // Does nothing while the layer is off the style, so a visibility choice made before the
        // layer is added is not kept.
        if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getLayer("collect-layer") != null) {
            if (show) {
                mRenreVan.getStyle().getLayer("collect-layer").setProperties(visibility("visible"));
            } else {
                mRenreVan.getStyle().getLayer("collect-layer").setProperties(visibility("none"));
            }
        }
    }
}
