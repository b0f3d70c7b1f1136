/*
 * Shows satellite imagery as a raster source and a raster layer placed below the first line layer
 * of the current map style. It also switches the map between two street styles when it is turned
 * on or off. Turning it on loads a road style and adds the imagery once that style is ready;
 * turning it off removes the imagery and loads a plain street style. A second raster layer reading
 * the same source can be added while most symbol and line layers are hidden, toggled by
 * setShowRoadNet. Most map work runs inside Style.OnStyleLoaded callbacks, so it happens only once
 * a style is available.
 */
package cn.renrevan.api.plugins.satellite;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.plugins.traffic.TrafficBaseLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.RasterLayer;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.RasterSource;
import cn.renrevan.api.utils.RenreVanUtils;
import cn.renrevan.commons.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SatelliteBaseLayer extends BaseMapLayer {

    private final String TAG = SatelliteBaseLayer.class.getSimpleName();
    public static String RAILWAY_LAYER_GROUD_ID = "";
    /**
     * Fixed ids let every method find the satellite layer and source in whichever style is loaded,
     * and let isSourceExist and isLayerExist test for them.
     */
    public static final String STILL_LAYER_ID = "still_layer_id";
    public static final String STILL_SOURCE_ID = "still_source_id";
    /**
     * Id of the second raster layer that setShowRoadNet adds over the same source.
     */
    public static final String STILL_ROAD_NET_LAYER_ID = "still_road_net_layer_id";

    /**
     * URL of a fully loaded style, captured while the layer is turned on; turning it off switches
     * styles only when this is non-empty.
     */
    String cacheStyleUrl;
    /**
     * Set by addMapLayer and removed by removeMapLayer; a new instance replaces it each time the
     * source is found missing.
     */
    private RasterLayer rasterLayer;
    /**
     * Created by setShowRoadNet(false) and removed by setShowRoadNet(true); null until the first
     * such call.
     */
    private RasterLayer roadNetLayer;

    private String mSourceUrl = "aegis://styles/aegis/Satellite512";
    /**
     * Layers that showLayer and hideLayer toggle; it starts empty, in which case both do nothing.
     */
    private List<Layer> layers = new ArrayList<>();

    public SatelliteBaseLayer(MapView mapView, RenreVan renreVan) {
        super(mapView, renreVan);
    }

    /**
     * Both existence checks treat a null style as absent.
     */
    @Override
    public boolean isSourceExist(Style style) {
        return null != style && null != style.getSource(STILL_SOURCE_ID);
    }

    @Override
    public boolean isLayerExist(Style style) {
        return null != style && null != style.getLayer(STILL_LAYER_ID);
    }

    /**
     * isVisible is updated before any style work, so setShowRoadNet and the plugin's reload hook
     * see the new state at once.
     */
    @Override
    public void setLayerVisibility(boolean visibility) {
        if (isVisible != visibility) {
            isVisible = visibility;
        }

        Log.d(TAG, "setLayerVisibility() cacheStyleUrl=" + cacheStyleUrl);
        if (visibility) {
            if (renreVan != null) {

                // setStyle replaces the whole style, so addSourceLayer runs from its callback and
                // the source and layer go into the new style.
                renreVan.setStyle("aegis://styles/aegis/StreetsRoad-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        addSourceLayer();
                    }
                });
                // Records the URL only when the style handed to this callback reports fully
                // loaded; otherwise cacheStyleUrl keeps its earlier value.
                renreVan.getStyle(new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        if (style.isFullyLoaded())
                            cacheStyleUrl = style.getUrl();
                        Log.i(TAG, cacheStyleUrl);

                    }
                });

            }
        } else {
            //清除图片图层
            removeMapLayer();
            // The imagery is removed from the style still loaded, and the street style is then
            // loaded only if a URL was recorded on an earlier show.
            if (!TextUtils.isEmpty(cacheStyleUrl)) {
                renreVan.setStyle("aegis://styles/aegis/Streets-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                    }
                });
            }
        }
    }

    @Override
    public boolean isLayerAttached() {
        return isAttached;
    }

    @Override
    public void setLayerAttached(boolean mIsAttached) {
        if (this.isAttached != mIsAttached) {
            this.isAttached = mIsAttached;
        }
    }

    @Override
    public boolean isLayerVisible() {
        return isVisible;
    }

    /**
     * Waits for the style, then sets each listed layer to visible if it has a visibility property
     * and is not already visible; null entries are skipped, and any exception is printed rather
     * than thrown.
     */
    @Override
    public void showLayer() {
        if (renreVan != null) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    try {
                        if (null != style && null != layers && layers.size() > 0) {
                            for (Layer layer : layers) {
                                if (layer != null && layer.getVisibility() != null) {
                                    if (!"visible".equals(layer.getVisibility().getValue())) {
                                        layer.setProperties(PropertyFactory.visibility(
                                                "visible"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Mirrors showLayer: only layers that are currently visible are set to none, and here an
     * exception is not caught.
     */
    @Override
    public void hideLayer() {
        if (renreVan != null) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    if (null != style && null != layers && layers.size() > 0) {
                        for (Layer layer : layers) {
                            if (layer != null && layer.getVisibility() != null) {
                                if ("visible".equals(layer.getVisibility().getValue())) {
                                    layer.setProperties(PropertyFactory.visibility(
                                            "none"));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reached from the plugin after a style reload and from the style callback in
     * setLayerVisibility.
     */
    @Override
    public void addSourceLayer() {
        addMapLayer();
    }

    @Override
    public void removeSourceLayer() {
        removeMapLayer();
    }

    /**
     * Adds the raster source (tile size 512) and a fresh raster layer reading it, placed below the
     * layer id returned by RenreVanUtils.getFirstLine. The test is on the source alone, so if the
     * source already exists nothing is added, even when the layer is gone.
     */
    public void addMapLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (null == style.getSource(STILL_SOURCE_ID)) {
                    rasterLayer = new RasterLayer(STILL_LAYER_ID, STILL_SOURCE_ID);
                    style.addSource(new RasterSource(STILL_SOURCE_ID, "aegis://aegis.Satellite512", 512));
                    style.addLayerBelow(rasterLayer, RenreVanUtils.getFirstLine(style));
                }
            }
        });
    }

    /**
     * 清除地图
     */
    public void removeMapLayer() {
        Log.d(TAG, "removeMapLayer()");
        // Works on the current style at once and does nothing when the map, the style or the
        // source is missing; the layer that reads the source is removed before the source.
        if (null != renreVan && null != renreVan.getStyle() && null != renreVan.getStyle().getSource(STILL_SOURCE_ID)) {
            renreVan.getStyle().removeLayer(rasterLayer);
            renreVan.getStyle().removeSource(STILL_SOURCE_ID);
        }
    }


    /**
     * Acts only while the satellite layer is visible. true restores the symbol and line layers and
     * removes the road-net raster layer; false makes sure the raster source exists, hides those
     * layers and adds the road-net layer below the first line layer.
     */
    public void setShowRoadNet(boolean isShow) {
        Log.i(TAG, "setShowRoadNet:" + isShow + " sateLayer isvisiable:" + isVisible);
        if (isVisible) {
            if (isShow) {
                if (renreVan == null) return;
                renreVan.getStyle(new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        Log.i(TAG, "style.removeLayer(rasterLayer)"
                        );
                        try {
                            showSymbolLayers(style);
                            style.removeLayer(roadNetLayer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                renreVan.getStyle(new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        // Logs every layer id of the current style before anything changes.
                        for (Layer layer : style.getLayers()) {
                            Log.i("333333", layer.getId());
                        }
                        // The source may already exist from addMapLayer, so a new one is added
                        // only if it is missing; if that add fails, the failure is printed and the
                        // layer step still runs.
                        if (null == style.getSource(STILL_SOURCE_ID)) {
                            RasterSource rasterSource = new RasterSource(STILL_SOURCE_ID, "aegis://aegis.Satellite512", 512);
                            Log.i(TAG, "style.addSource(rasterSource)");
                            try {
                                style.addSource(rasterSource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Skipped when the road-net layer is already in the style, so repeated
                        // false calls neither hide layers again nor add a duplicate.
                        if (null == style.getLayer(STILL_ROAD_NET_LAYER_ID)) {
                            roadNetLayer = new RasterLayer(STILL_ROAD_NET_LAYER_ID, STILL_SOURCE_ID);
                            Log.i(TAG, "style.addLayer(rasterLayer)"
                            );
                            try {
                                hideSymbolLayers(style);
                                String bottomLayerId = RenreVanUtils.getFirstLine(style);
                                style.addLayerBelow(roadNetLayer, bottomLayerId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Selects every SymbolLayer whatever its id, plus every LineLayer except the two traffic ids
     * and the two annotation ids. For example, a LineLayer with id TrafficBaseLayer.POWER_LINE
     * keeps its visibility, while any SymbolLayer is switched.
     */
    private void showSymbolLayers(Style style) {
        for (Layer layer : style.getLayers()) {
            if ((layer instanceof SymbolLayer) || ((layer instanceof LineLayer) &&
                    !isTrafficLayer(layer) && !isFilterLayers(layer))) {
                layer.setProperties(PropertyFactory.visibility("visible"));
            }
        }
    }

    /**
     * Uses the same selection as showSymbolLayers, so a layer hidden here is the one shown there;
     * any change to the test must be made in both.
     */
    private void hideSymbolLayers(Style style) {
        for (Layer layer : style.getLayers()) {
            if ((layer instanceof SymbolLayer) || ((layer instanceof LineLayer) &&
                    !isTrafficLayer(layer) && !isFilterLayers(layer))) {
                layer.setProperties(PropertyFactory.visibility("none"));
            }
        }
    }

    /**
     * Matches the two line ids exposed by TrafficBaseLayer, so traffic lines are left alone by the
     * road-net toggle.
     */
    private boolean isTrafficLayer(Layer layer) {
        String layerId = layer.getId();
        return TrafficBaseLayer.POWER_LINE.equals(layerId)
                || TrafficBaseLayer.POWER_LINE2.equals(layerId);
    }

    /**
     * Matches the two annotation layer ids by exact string.
     */
    private boolean isFilterLayers(Layer layer) {
        String layerId = layer.getId();
        return "com.aegis.annotations.shape".equals(layerId)
                || "com.aegis.annotations.points".equals(layerId);
    }

    /**
     * Adds the layer only when no layer with the same id is in the current style, so a repeated
     * call does not duplicate it.
     */
    private void addLayerBelow(Layer layer, String id) {
        if (renreVan.getStyle().getLayer(layer.getId()) == null) {
            renreVan.getStyle().addLayerBelow(layer, id);
        }
    }
}
