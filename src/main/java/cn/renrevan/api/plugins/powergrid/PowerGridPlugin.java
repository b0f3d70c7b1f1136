/*
 * Public entry point for the power-grid overlay. It wraps a PowerGridAttachLayer and forwards
 * show, hide, URL and token calls to it, with each call guarded against a null layer. When that
 * layer reports its loaded layers, the callback creates the layer and element highlight helpers,
 * then passes the list, or any resource error, on to the caller's listener. Highlight calls made
 * before that point do nothing. Separately, the plugin can clip the grid layers to a GeoJSON area
 * with an invisible mask fill layer that it adds to and removes from the style.
 */
package cn.renrevan.api.plugins.powergrid;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.plugins.base.IMapPlugin;
import cn.renrevan.api.plugins.powergrid.bean.FlashElement;
import cn.renrevan.api.plugins.powergrid.helper.HighLightElementHelper;
import cn.renrevan.api.plugins.powergrid.helper.HighLightLayerHelper;
import cn.renrevan.api.style.layers.FillLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfTransformation;

import java.util.List;

public final class PowerGridPlugin implements IMapPlugin {
    /**
     * Fixed ids for the mask source and layer, so setLimitedScope can find and replace the
     * previous mask.
     */
    private static final String maskSourceName = "com.obrinor.clipping.source";
    private static final String maskLayerName = "com.obrinor.clipping.layer";
    private OnLayersLoadedListener onLayersLoadedListener;
    private HighLightLayerHelper mHighLightLayerHelper;//图层高亮工具
    private HighLightElementHelper mHighLightElementHelper;//要素高亮工具

    /**
     * Created once in the constructor; every public method still null-checks it.
     */
    protected volatile PowerGridAttachLayer mMapPluginLayer;
    protected MapView mMapView;
    protected RenreVan mRenreVan;


    public PowerGridPlugin(MapView mapView, RenreVan renreVan) {
        this.mMapView = mapView;
        this.mRenreVan = renreVan;
        initPluginLayer();
    }

    /**
     * The listener is read only when the load callback fires, so one set after construction still
     * gets the result if it is set before loading completes.
     */
    public void setOnLayersLoadedListener(OnLayersLoadedListener listener) {
        this.onLayersLoadedListener = listener;
    }

    protected void initPluginLayer() {
        mMapPluginLayer = new PowerGridAttachLayer(mMapView, mRenreVan, new PowerGridAttachLayer.OnLayersLoadedListener() {
            @Override
            public void onLayerLoaded(List<Layer> layerList) {
                //图层高亮工具
                if (mHighLightLayerHelper == null) {
                    // Built from the first layer list only; later loads keep the same helpers with
                    // that original list.
                    mHighLightLayerHelper = new HighLightLayerHelper(mMapView, layerList);
                }

                //要素高亮工具
                if (mHighLightElementHelper == null) {
                    mHighLightElementHelper = new HighLightElementHelper(mMapView, layerList);
                }

                // The helpers are created before the caller is notified, so highlight calls made
                // from the caller's callback already take effect.
                if (onLayersLoadedListener != null) {
                    onLayersLoadedListener.onLayerLoaded(layerList);
                }
            }

            @Override
            public void onResourceError(String msg) {
                if (onLayersLoadedListener != null) {
                    onLayersLoadedListener.onResourceError(msg);
                }
            }
        });
    }

    public boolean isPluginLayerVisible() {
        // Returns false when no plugin layer exists.
        return mMapPluginLayer != null ? mMapPluginLayer.isLayerVisible() : false;
    }

    public boolean isPluginLayerAttached() {
        return mMapPluginLayer != null ? mMapPluginLayer.isLayerAttached() : false;
    }

    public BaseMapLayer getPluginLayer() {
        return mMapPluginLayer;
    }

    public void showPluginLayer() {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.showLayer();
        }
    }

    public void showPluginLayer(List<String> layerNames) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.showLayer(layerNames);
        }
    }

    public void showPluginLayerList(List<String> layerNames) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.showLayerList(layerNames);
        }
    }

    public void hidePluginLayer() {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.hideLayer();
        }
    }

    public void setPowerGridSourceURL(String baseUrl) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setPowerGridSourceURL(baseUrl);
        }
    }

    public void setPowerGridSourceURL(String baseUrl, String map_url) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setPowerGridSourceURL(baseUrl, map_url);
        }
    }

    public boolean isLayersAttach() {
        return mMapPluginLayer != null ? mMapPluginLayer.isLayersAttach() : false;
    }

    public void setLayerVisibility(boolean isVisible) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setLayerVisibility(isVisible);
        }
    }

    /**
     * 给需要绑定的图层设置token
     */
    public void setAttachToken(String token) {
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setAttachToken(token);
        }
    }

    /**
     * Does nothing until the first layer load has created the helper.
     */
    public void highLightLayer(String layerName, String color, boolean flashing) {
        if (mHighLightLayerHelper != null) {
            mHighLightLayerHelper.highLightLayer(layerName, color, flashing);
        }
    }

    public void highLightLayer(List<String> layerNames, String color, boolean flashing) {
        if (mHighLightLayerHelper != null) {
            mHighLightLayerHelper.highLightLayer(layerNames, color, flashing);
        }
    }

    public void clearHighLightLayer() {
        if (mHighLightLayerHelper != null) {
            mHighLightLayerHelper.clearHighLightLayer();
        }
    }

    public void highLightElement(FlashElement element, boolean flashing) {
        if (mHighLightElementHelper != null) {
            mHighLightElementHelper.highLightElement(element, flashing);
        }
    }

    public void highLightElement(List<FlashElement> elements, boolean flashing) {
        if (mHighLightElementHelper != null) {
            mHighLightElementHelper.highLightElement(elements, flashing);
        }
    }

    public void clearHighLightElement() {
        if (mHighLightElementHelper != null) {
            mHighLightElementHelper.clearHighLightElement();
        }
    }

    /**
     * Builds a Turf circle polygon of rangeM meters around latLng and uses its GeoJSON as the mask
     * area; Point.fromLngLat takes longitude first. With rangeM 500 the polygon has a 500 m radius
     * around the point.
     */
    public void setCircleLimitScope(LatLng latLng, int rangeM) {
        String sFeatureCollection = TurfTransformation.circle(
                Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()),
                rangeM, "meters").toJson();
        setLimitedScope(sFeatureCollection);
    }

    /**
     * A null geoJson does nothing. Otherwise the grid layers are flagged for clipping and any
     * earlier mask is replaced, so only one mask exists at a time.
     */
    public void setLimitedScope(final String geoJson) {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (geoJson != null) {
                    if (mMapPluginLayer != null) {
                        for (Layer layer : mMapPluginLayer.getLayers()) {
                            layer.setProperties(PropertyFactory.allowClip(true));
                        }
                    }

                    // The layer is removed before the source because the layer references it.
                    if (style.getLayer(maskLayerName) != null) {
                        style.removeLayer(maskLayerName);
                    }

                    if (style.getSource(maskSourceName) != null) {
                        style.removeSource(maskSourceName);
                    }

                    GeoJsonSource geoJsonSource = new GeoJsonSource(maskSourceName, geoJson);
                    style.addSource(geoJsonSource);

                    FillLayer fillLayer = new FillLayer(maskLayerName, geoJsonSource.getId());
                    // Zero opacity keeps the mask fill itself from being drawn while it still acts
                    // as the mask.
                    fillLayer.setProperties(
                            PropertyFactory.fillMask(true),
                            PropertyFactory.fillOpacity(0.0f)
                    );
                    style.addLayer(fillLayer);
                }
            }
        });
    }

    /**
     * Undoes setLimitedScope; each removal is checked first, so it also runs when no mask is
     * present.
     */
    public void clearLimitedScope() {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (style.getLayer(maskLayerName) != null) {
                    style.removeLayer(maskLayerName);
                }
                if (style.getSource(maskSourceName) != null) {
                    style.removeSource(maskSourceName);
                }
                if (mMapPluginLayer != null) {
                    for (Layer layer : mMapPluginLayer.getLayers()) {
                        layer.setProperties(PropertyFactory.allowClip(false));
                    }
                }
            }
        });
    }

    public List<Layer> getLayers() {
        // Returns null, not an empty list, when no plugin layer exists.
        return mMapPluginLayer != null ? mMapPluginLayer.getLayers() : null;
    }

    /**
     * onResourceError carries the message reported by the attach layer.
     */
    public interface OnLayersLoadedListener {
        void onLayerLoaded(List<Layer> layers);

        void onResourceError(String message);
    }
}
