/*
 * Shows and hides a power-grid overlay that is attached onto the map's current style under the
 * group id held in STYLE_POWERGRID_ID. The first show call, or setLayerVisibility(true), attaches
 * the overlay using a style URL, a base URL and an access token. After that, the show and hide
 * methods change the visibility property of the group's layers inside style callbacks. While the
 * overlay is shown, the style layer "3d-Building", which the constructor looks up once, is hidden;
 * hiding or removing the overlay makes it visible again. The isAttached and isVisible flags carry
 * the state between calls, and removeSourceLayer clears both.
 */
package cn.renrevan.api.plugins.powergrid;

import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import java.util.List;

public final class PowerGridAttachLayer extends BaseMapLayer {

    private String STYLE_POWERGRID_ID = "POWERGRID";
    private String POWRGRID_SOURCE = "powergrid";

    /**
     * The constructor's style callback sets this to the first style layer whose id is
     * "3d-Building". It stays null until that callback runs, or for good if no such layer exists,
     * and then the building toggling below does nothing.
     */
    private Layer buildingLayer;

    private Style mStyle;

    /**
     * This field is static, so the two-argument setPowerGridSourceURL changes the style URL for
     * every instance that attaches afterwards, not just this one.
     */
    private static String STYLE_POWERGRID_URL = "aegis://styles/powergrid-xm/Geography";//贴图url
    private String BELOW_LAYER_ID = "com.aegis.annotations.points";

    /**
     * Only attachToStyle reads this, so a new value from setPowerGridSourceURL takes effect on the
     * next attach, not on a group that is already attached.
     */
    private String powergrid_base_url = RenreVanManager.getApiBaseUrl();

    private String attachToken = "";

    /**
     * This may be null, and every use is guarded. It receives the error or layer results of
     * attachToStyle.
     */
    private OnLayersLoadedListener onLayersLoadedListener;

    public PowerGridAttachLayer(MapView mapView, RenreVan aegisMap, OnLayersLoadedListener onLayersLoadedListener) {
        super(mapView, aegisMap);
        this.onLayersLoadedListener = onLayersLoadedListener;

        aegisMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {//获取底图属性
                mStyle = style;

                List<Layer> layers = mStyle.getLayers();
                // The return stops the search at the first match, so a later layer with the same
                // id is ignored.
                for (Layer layer : layers) {
                    if (layer.getId().equals("3d-Building")) {
                        buildingLayer = layer;
                        return;
                    }
                }
            }
        });
    }

    public PowerGridAttachLayer(MapView mapView, RenreVan aegisMap) {
        this(mapView, aegisMap, null);
    }

    public void setPowerGridSourceURL(String sourceURL) {
        powergrid_base_url = sourceURL;
    }

    public void setPowerGridSourceURL(String sourceURL, String styleUrl) {
        powergrid_base_url = sourceURL;
        STYLE_POWERGRID_URL = styleUrl;
    }

    @Override
    public void showLayer() {
        // This attaches the overlay first if isAttached is false. The visibility change below acts
        // on whatever layers of the group the style holds when its callback runs.
        checkSourceLayer();

        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                List<Layer> layers = style.getLayers(STYLE_POWERGRID_ID);
                if (layers != null && layers.size() > 0) {
                    for (Layer layer : layers) {
                        layer.setProperties(PropertyFactory.visibility("visible"));
                    }
                }

                // isVisible becomes true even when the group has no layers, so it reports the last
                // request rather than what is drawn.
                isVisible = true;
                if (buildingLayer != null)
                    buildingLayer.setProperties(PropertyFactory.visibility("none"));
            }
        });
    }


    public void showLayer(List<String> layerIdList) {
        checkSourceLayer();

        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                List<Layer> layers = style.getLayers(STYLE_POWERGRID_ID);
                if (layers != null && layers.size() > 0) {
                    for (Layer layer : layers) {
                        // Every id is tested against each layer. A layer matching any id in
                        // layerIdList is set visible, and every other layer is set to "none";
                        // an empty list changes no layer.
                        boolean matched = false;
                        for (String layerId : layerIdList) {
                            // Matching is by prefix: an id "line" matches a layer "line-110kv" but
                            // not "tower-line".
                            if (layer.getId().startsWith(layerId)) {
                                matched = true;
                                break;
                            }
                        }
                        if (!layerIdList.isEmpty()) {
                            layer.setProperties(PropertyFactory.visibility(matched ? "visible" : "none"));
                        }
                    }
                }
                if (buildingLayer != null)
                    buildingLayer.setProperties(PropertyFactory.visibility("none"));
                isVisible = true;
            }
        });
    }

    public void showLayerList(List<String> layerIdList) {
        checkSourceLayer();

        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                List<Layer> layers = style.getLayers(STYLE_POWERGRID_ID);
                if (layers != null && layers.size() > 0) {
                    for (Layer layer : layers) {

                        // Unlike showLayer(List), layers that match no id keep their current
                        // visibility. With ["line"], a hidden "line-a" becomes visible while a
                        // visible "tower" stays visible. An empty list changes no group layer but
                        // still hides the building layer and sets isVisible.
                        for (String layerId : layerIdList) {
                            if (layer.getId().startsWith(layerId)) {
                                layer.setProperties(PropertyFactory.visibility("visible"));
                            }
                        }

                    }
                }

                if (buildingLayer != null)
                    buildingLayer.setProperties(PropertyFactory.visibility("none"));
                isVisible = true;
            }
        });
    }

    @Override
    public void hideLayer() {
        // Before anything is attached there is nothing to hide, so the call does nothing and
        // isVisible keeps its value.
        if (isAttached) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    List<Layer> layers = style.getLayers(STYLE_POWERGRID_ID);
                    if (layers != null && layers.size() > 0) {
                        for (Layer layer : layers) {
                            layer.setProperties(PropertyFactory.visibility("none"));
                        }
                    }
                    if (buildingLayer != null)
                        buildingLayer.setProperties(PropertyFactory.visibility("visible"));
                    isVisible = false;
                }
            });
        }
    }

    /**
     * This is a synchronous read from the style captured by the constructor, and it returns null
     * while that style has not arrived.
     */
    public List<Layer> getLayers() {
        if (mStyle != null) {
            return mStyle.getLayers(STYLE_POWERGRID_ID);
        }

        return null;
    }

    /**
     * This asynchronous form passes the group's layers to the given listener once the style is
     * available. A null listener makes it do nothing.
     */
    public void getLayers(OnLayersLoadedListener onLayersLoadedListener) {
        if (onLayersLoadedListener != null) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    onLayersLoadedListener.onLayerLoaded(style.getLayers(STYLE_POWERGRID_ID));

                }
            });
        }
    }

    public void setAttachToken(String token) {
        attachToken = token;
    }

    private void attachToStyle() {
        String token = attachToken;
        // If no token was set, or it is null or empty, the token from RenreVanAuthManager is used
        // instead.
        if (token == null || token.length() == 0) {
            Log.i("HttpLog", "attachToken 为空");
            token = RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext()).getAccessToken();
        }
        // The group id, style URL and the id of the layer to insert below are sent with the base
        // URL and token. Errors and loaded layers go to the listener given at construction, if
        // there is one.
        renreVan.attachToStyleWithAccessToken(STYLE_POWERGRID_ID, STYLE_POWERGRID_URL, BELOW_LAYER_ID,
                powergrid_base_url, token, new RenreVan.OnAttachedStyleCallback() {
                    @Override
                    public void onResourceError(String resouce) {
                        if (onLayersLoadedListener != null) onLayersLoadedListener.onResourceError(resouce);
                    }

                    @Override
                    public void onAttachedStyleLoaded(List<Layer> layers) {
                        if (onLayersLoadedListener != null) onLayersLoadedListener.onLayerLoaded(layers);
                    }
                });
        // Both flags are set as soon as the attach call returns, whichever callback fires, so
        // isAttached stays true even after onResourceError.
        isAttached = true;
        isVisible = true;
    }

    /**
     * 判断图层是否成功加载
     */
    public boolean isLayersAttach() {

        // This needs only a non-null list, so an empty group still counts as attached, unlike
        // isLayerExist, which needs at least one layer.
        if (mStyle != null && mStyle.getLayers(STYLE_POWERGRID_ID) != null)
            return true;

        return false;
    }

    @Override
    public boolean isLayerVisible() {
        return isVisible;
    }

    private void checkSourceLayer() {
        if (!isAttached) {
            addSourceLayer();
        }
    }

    @Override
    public void setLayerVisibility(boolean visible) {
        if (visible) {
            // showLayer tests the same flag again, and since addSourceLayer sets it, one call
            // attaches at most once.
            if(!isAttached){
                addSourceLayer();
            }
            showLayer();
        } else {
            if (isAttached) {
                hideLayer();
            }
        }

    }

    @Override
    public boolean isLayerAttached() {
        return isAttached;
    }

    @Override
    public void setLayerAttached(boolean attached) {
        // Only the flag changes here, with no attach or detach, so the flag can disagree with what
        // the style actually holds.
        isAttached = attached;
    }

    @Override
    public boolean isSourceExist(Style mapStyle) {
        if (mapStyle.getSource("PowerGrid") != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLayerExist(Style mapStyle) {
        if (mapStyle != null) {
            List<Layer> layers = mapStyle.getLayers(STYLE_POWERGRID_ID);
            if (layers != null && layers.size() > 0) {
                return true;
            }
        }

        return false;

    }

    @Override
    public void addSourceLayer() {
        attachToStyle();
    }

    @Override
    public void removeSourceLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // Detaching, removing the source and resetting the flags all wait for the style
                // callback, while the building layer below is made visible straight away.
                style.detachFromStyle(STYLE_POWERGRID_ID);
                if (style.getSource(POWRGRID_SOURCE) != null) {
                    style.removeSource(POWRGRID_SOURCE);
                }

                isAttached = false;
                isVisible = false;
            }
        });

        if (buildingLayer != null)
            buildingLayer.setProperties(PropertyFactory.visibility("visible"));
    }

    /**
     * 图层加载完成回调
     */
    public interface OnLayersLoadedListener {
        /**
         * This receives the layers from attachToStyle, or the group's current layers when
         * getLayers(OnLayersLoadedListener) is used.
         */
        void onLayerLoaded(List<Layer> layers);

        /**
         * This receives the resource string that the attach callback reports as failed.
         */
        void onResourceError(String resource);
    }
}
