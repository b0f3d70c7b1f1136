/*
 * Draws one georeferenced image as a half-transparent raster layer on a RenreVan map style, and
 * removes it again. addMapLayer first clears any layer and source under the fixed IDs. Once the
 * style is loaded, it inserts the raster layer beneath the first symbol layer and adds an image
 * source pinned to the given four corners. Because the IDs are static, every instance targets the
 * same layer and source.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.renrevan.api.geometry.LatLngQuad;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.sources.ImageSource;
import cn.renrevan.api.utils.RenreVanUtils;

import java.net.URL;

public class AirqualityLayer {

    private final String TAG = AirqualityLayer.class.getSimpleName();

    private static String AIRQUALITY_LAYER_ID = "AIRQUALITY_LAYER_ID";
    private static String AIRQUALITY_SOURCE_ID = "AIRQUALITY_SOURCE_ID";

    protected RenreVan mRenreVan;
    protected Context mContext;

    public AirqualityLayer(@NonNull RenreVan renreVan, @NonNull Context context) {
        mRenreVan = renreVan;
        mContext = context;
    }



    public void addMapLayer(final URL url, final LatLngQuad latLngQuad) {

        // Nothing is drawn until the map has a style; until then the call is dropped without
        // notice.
        if (mRenreVan == null || mRenreVan.getStyle() == null)
            return;

        // Clearing first frees the fixed IDs, so repeated calls swap the image instead of adding a
        // second layer under the same ID.
        removeMapLayer();

        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {

                RasterLayer singleRasterLayer = new RasterLayer(AIRQUALITY_LAYER_ID,
                        AIRQUALITY_SOURCE_ID);

                singleRasterLayer.withProperties(PropertyFactory.rasterOpacity(0.5f));

                // Add the layer below the first symbol style layer
                String firstSymbolId = RenreVanUtils.getFirstSymbol(style);
                // Placing the raster below the first symbol layer keeps labels and icons drawn
                // over the image. With no symbol layer, it is appended with addLayer.
                if (firstSymbolId != null) {
                    style.addLayerBelow(singleRasterLayer, firstSymbolId);
                } else {
                    style.addLayer(singleRasterLayer);
                }

                ImageSource source = new ImageSource(AIRQUALITY_SOURCE_ID, latLngQuad, url);

                style.addSource(source);

            }
        });

    }


    public void removeMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null)
            if (mRenreVan.getStyle().getLayer(AIRQUALITY_LAYER_ID) != null) {
                mRenreVan.getStyle().removeLayer(AIRQUALITY_LAYER_ID);
                if (mRenreVan.getStyle().getSource(AIRQUALITY_SOURCE_ID) != null) {
                    mRenreVan.getStyle().removeSource(AIRQUALITY_SOURCE_ID);
                }
            }
    }

}
