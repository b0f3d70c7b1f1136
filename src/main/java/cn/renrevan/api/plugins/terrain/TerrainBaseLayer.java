/*
 * Shows a hill-shade overlay by loading a road style and attaching a separate hill-shade style to
 * it under the id hill_shape, below the first line layer. Turning it on first records the URL of
 * the current style. Turning it off detaches hill_shape and reloads that recorded URL. The layers
 * delivered by the attached style replace the layers list, which showLayer and hideLayer then
 * toggle.
 */
package cn.renrevan.api.plugins.terrain;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.utils.RenreVanUtils;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TerrainBaseLayer extends BaseMapLayer {

    private final String TAG = TerrainBaseLayer.class.getSimpleName();
    public static String RAILWAY_LAYER_GROUD_ID = "";

    /**
     * URL of the style that was active when the layer was last turned on; when it is empty or
     * null, hiding returns without doing anything.
     */
    String cacheStyleUrl;


    private String mSourceUrl = "aegis://styles/aegis/Satellite512";
    /**
     * Replaced by the list handed back when the hill-shade style attaches; it is empty until then,
     * so showLayer and hideLayer do nothing before that.
     */
    private List<Layer> layers = new ArrayList<>();

    public TerrainBaseLayer(MapView mapView, RenreVan renreVan) {
        super(mapView, renreVan);
    }

    /**
     * Always false, whatever style is passed.
     */
    @Override
    public boolean isSourceExist(Style style) {
        return false;
    }

    @Override
    public boolean isLayerExist(Style style) {
        return false;
    }

    @Override
    public void setLayerVisibility(boolean visibility) {
        if (isVisible != visibility) {
            isVisible = visibility;
        }

        Log.d(TAG, "setLayerVisibility() cacheStyleUrl=" + cacheStyleUrl);
        if (visibility) {
            // The URL is read from the current style before setStyle replaces it, and the hill
            // shade is attached only in the new style's callback, so it lands in the road style.
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    if (renreVan != null) {
                        cacheStyleUrl = style.getUrl();
                    }
                    Log.i(TAG, style.getUrl());
                    renreVan.setStyle("aegis://styles/aegis/StreetsRoad-App-v2", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            addHillShadeLayer(style);
                        }
                    });

                }
            });
        } else {
            // Without a recorded URL there is no style to return to, so nothing is detached or
            // reloaded.
            if (TextUtils.isEmpty(cacheStyleUrl)) {
                return;
            }
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    Log.i(TAG, style.getUrl());
                    // Detaching before setStyle takes the overlay out of the style that holds it;
                    // the recorded URL is then loaded with no further work.
                    removeMapLayer(style);
                    renreVan.setStyle(cacheStyleUrl, new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                        }
                    });
                }
            });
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
     * Empty, so the plugin's reload hook changes nothing for this layer; the overlay is added only
     * through setLayerVisibility.
     */
    @Override
    public void addSourceLayer() {

    }

    @Override
    public void removeSourceLayer() {

    }

    /**
     * Detaches whatever was attached under hill_shape; the id must match the one used in
     * addHillShadeLayer.
     */
    public void removeMapLayer(Style style) {
        Log.d(TAG, "removeMapLayer()");
        style.detachFromStyle("hill_shape");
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

    /**
     * Attaches the hill-shade style beneath the first line layer, using the API base URL from
     * Constants. On success its layers become the list for showLayer and hideLayer; a resource
     * error is ignored.
     */
    private void addHillShadeLayer(Style style) {
        String bottomLayerId = RenreVanUtils.getFirstLine(style);
        renreVan.attachToStyle("hill_shape",
                "aegis://styles/aegis/HillShade",
                bottomLayerId,
                Constants.getApiBaseUrl(), new RenreVan.OnAttachedStyleCallback() {
                    @Override
                    public void onAttachedStyleLoaded(List<Layer> layers) {
                        TerrainBaseLayer.this.layers = layers;
                    }

                    @Override
                    public void onResourceError(String msg) {

                    }
        });

    }
}
