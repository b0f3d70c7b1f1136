/*
 * Loads a power-grid overlay into the map style and controls its visibility. On first attach,
 * addMapLayer fetches the layer JSON through StyleParser and caches it. addPowerLayers then
 * registers sprite images, a vector source and the parsed layers, and reports them to the optional
 * listener. The show and hide methods change visibility on the stored layer list inside style
 * callbacks. They hide the style's "Building" layer while the grid is shown and restore it on hide
 * or removal. The isAttached and isVisible flags gate these calls, so showing starts loading when
 * nothing is attached yet.
 */
package cn.renrevan.api.plugins.powergrid;

import android.graphics.Bitmap;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.BaseMapLayer;
import cn.renrevan.api.plugins.base.StyleParser;
import cn.renrevan.api.plugins.powergrid.bean.PowerSpriteItemBean;
import cn.renrevan.api.plugins.powergrid.service.SpriteDownload;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.VectorSource;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PowerGridLayer extends BaseMapLayer {
    private static String TAG = "PowerGridLayer";
    /**
     * Static, so the two-argument setPowerGridSourceURL changes it for every instance; it drives
     * style parsing, the vector source path and the sprite download.
     */
    private static String STYLE_POWERGRID_URL = "aegis://styles/powergrid-xm/Geography";
    private String powergrid_base_url;
    /**
     * Holds the style layer with id "Building", looked up once at construction; it is hidden while
     * the grid is shown and made visible again on hide and removal.
     */
    private Layer building3DLayer;
    private String BELOW_LAYER_ID = "com.aegis.annotations.points";
    /**
     * Layer JSON returned by style parsing; null until the first parse completes, after which
     * addMapLayer reuses it instead of parsing again.
     */
    private String mSourceUrl = null;

    /**
     * Receives the layer list after each addPowerLayers pass, even when that pass added no new
     * layers.
     */
    public interface OnLayersLoadedListener {
        void onLayerLoaded(List<Layer> layers);
    }

    /**
     * Id of the vector source the grid layers read from; it is also checked so the source is not
     * added twice.
     */
    private String POWER_GRID_SOURCE_ID = "PowerGrid";
    /**
     * Layers returned by addLayers; starts empty, so the visibility methods change nothing until
     * loading has finished.
     */
    private List<Layer> mLayerList = new ArrayList<>();
    private OnLayersLoadedListener onLayersLoadedListener;

    public PowerGridLayer(MapView mapView, RenreVan renreVan) {
        this(mapView, renreVan, null);
    }

    public PowerGridLayer(MapView mapView, RenreVan renreVan, OnLayersLoadedListener onLayersLoadedListener) {
        super(mapView, renreVan);
        // Default base URL; the setters can replace it before the layers are first loaded.
        this.powergrid_base_url = RenreVanManager.getApiBaseUrl();
        this.onLayersLoadedListener = onLayersLoadedListener;

        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // Runs once the style is ready; the stored layer stays null if the style has no
                // "Building" layer, and every later null check then skips it.
                for (Layer mLayer : style.getLayers()) {
                    if (mLayer.getId().equals("Building")) {
                        building3DLayer = mLayer;
                    }
                }
            }
        });
    }

    public void setPowerGridSourceURL(String baseUrl) {
        this.powergrid_base_url = baseUrl;
    }

    /**
     * Changing the style URL after the first successful parse does not refetch layers, because
     * mSourceUrl is already cached; the vector source is rebuilt only if it has been removed.
     */
    public void setPowerGridSourceURL(String baseUrl, String styleUrl) {
        this.powergrid_base_url = baseUrl;
        STYLE_POWERGRID_URL = styleUrl;
    }

    /**
     * The first call is asynchronous: layers appear only when the StyleParser callback fires, and
     * the access token is read at call time.
     */
    private void addMapLayer() {
        if (mSourceUrl == null) {
            StyleParser.parseStyle(powergrid_base_url, STYLE_POWERGRID_URL,
                    RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext()).getAccessToken(), new StyleParser.LayerCallback() {

                        @Override
                        public void onAddSourceLayer(String sourceId, String source) {
                            Log.i(TAG, "layers json: " + source);

                            mSourceUrl = source;
                            addPowerLayers(mSourceUrl);
                        }
                    });
        } else {
            addPowerLayers(mSourceUrl);
        }
    }

    /**
     * Each step checks the style first, so calling this again after the layers exist only
     * re-requests sprites and notifies the listener again.
     */
    private void addPowerLayers(String layers) {

        addSpriteImages();

        if (renreVan.getStyle().getSource(POWER_GRID_SOURCE_ID) == null) {
            StyleParser.URL sourcePath = new StyleParser.URL(STYLE_POWERGRID_URL);
            // For base URL B and a style whose path point is /p, the source JSON is fetched from
            // B/v1/p.json.
            String source_url = powergrid_base_url + "/v1" + sourcePath.getPathPoint() + ".json";
            Log.i(TAG, "source url: " + source_url);
            VectorSource source = new VectorSource(POWER_GRID_SOURCE_ID, source_url);
            renreVan.getStyle().addSource(source);
        }

        // Layer "90000101_0" is the marker that the grid layers are already in the style; when it
        // is present, mLayerList keeps its previous value.
        if (renreVan.getStyle().getLayer("90000101_0") == null && layers != null) {
            isAttached = true;
            mLayerList = renreVan.getStyle().addLayers(layers);
            for (Layer layer : mLayerList) {
                Log.i(TAG, "layer id: " + layer.getId());
            }
        }

        if (onLayersLoadedListener != null) {
            onLayersLoadedListener.onLayerLoaded(mLayerList);
        }
    }

    /**
     * Does nothing when no style is loaded yet; otherwise it fetches the sprite index for the
     * current style URL and passes it to addImage.
     */
    private void addSpriteImages() {
        if (renreVan != null && renreVan.getStyle() != null) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    StyleParser.parseSprite(powergrid_base_url, STYLE_POWERGRID_URL, RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext()).getAccessToken(), new StyleParser.LayerCallback() {

                        @Override
                        public void onAddSourceLayer(String bitmapJson, String jsonSource) {
                            Log.i(TAG, "sprite json1: " + jsonSource);
                            Log.i(TAG, "sprite json2: " + jsonSource);

                            addImage(style, jsonSource);
                        }
                    });
                }
            });
        }
    }

    /**
     * Downloads the sprite sheet, then cuts one image for each entry of the JSON index. An entry
     * "tower": {x: 32, y: 0, width: 16, height: 16} gives a 16x16 crop starting at (32, 0),
     * registered under the name "tower". If the sheet or the index is null, no images are added.
     */
    private void addImage(Style style, final String json) {
        SpriteDownload mSpriteDownload = new SpriteDownload(this.powergrid_base_url, STYLE_POWERGRID_URL);
        mSpriteDownload.search(new SpriteDownload.BitmapCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                Gson gson = new Gson();
                Map<String, Object> map = gson.fromJson(json, Map.class);
                if (bitmap == null || map == null)
                    return;
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object object = entry.getValue();
                    // Each value is turned back into text and parsed into a bean that holds the
                    // crop rectangle.
                    PowerSpriteItemBean item = gson.fromJson("" + object, PowerSpriteItemBean.class);
                    // createBitmap throws if the rectangle reaches past the sheet's edges, so the
                    // index must match the downloaded image.
                    Bitmap bitmapItem = Bitmap.createBitmap(bitmap, item.getX(), item.getY(), item.getWidth(), item.getHeight());
                    style.addImage(key, bitmapItem);
                }
            }
        });
    }

    @Override
    public void showLayer() {
        // Starts loading first if nothing is attached; loading may still be running, so only
        // layers already in mLayerList are made visible here.
        checkSourceLayer();
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (mLayerList != null && mLayerList.size() > 0) {
                    for (Layer layer : mLayerList) {
                        layer.setProperties(PropertyFactory.visibility("visible"));
                    }
                }
                isVisible = true;

                if (building3DLayer != null) {
                    building3DLayer.setProperties(PropertyFactory.visibility("none"));
                }
            }
        });
    }

    /**
     * Shows layers whose id starts with any given name and hides the rest; for names ["A"], "A_1"
     * becomes visible and "B_1" is hidden. An empty list leaves every grid layer unchanged but
     * still hides buildings and marks the layer visible.
     */
    public void showLayer(List<String> layerNames) {
        checkSourceLayer();
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (mLayerList != null && mLayerList.size() > 0) {
                    for (Layer layer : mLayerList) {
                        // a layer stays visible if its id starts with any of the given names
                        boolean matched = false;
                        for (String layerName : layerNames) {
                            if (layer.getId().startsWith(layerName)) {
                                matched = true;
                                break;
                            }
                        }
                        if (!layerNames.isEmpty()) {
                            layer.setProperties(matched ? PropertyFactory.visibility("visible") : PropertyFactory.visibility("none"));
                        }
                    }
                }

                if (building3DLayer != null) {
                    building3DLayer.setProperties(PropertyFactory.visibility("none"));
                }

                isVisible = true;
            }
        });
    }

    /**
     * Only adds to what is shown: matching layers are turned on, and the other layers keep their
     * current visibility.
     */
    public void showLayerList(List<String> layerNames) {
        checkSourceLayer();
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (mLayerList != null && mLayerList.size() > 0) {
                    for (Layer layer : mLayerList) {
                        for (String layerName : layerNames) {
                            if (layer.getId().startsWith(layerName)) {
                                layer.setProperties(PropertyFactory.visibility("visible"));
                            }
                        }
                    }
                }

                if (building3DLayer != null) {
                    building3DLayer.setProperties(PropertyFactory.visibility("none"));
                }

                isVisible = true;
            }
        });
    }

    @Override
    public void hideLayer() {
        // Skipped when not attached, so the building layer and isVisible are left as they are.
        if (isAttached) {
            renreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    if (mLayerList != null && mLayerList.size() > 0) {
                        for (Layer layer : mLayerList) {
                            layer.setProperties(PropertyFactory.visibility("none"));
                        }
                    }

                    if (building3DLayer != null) {
                        building3DLayer.setProperties(PropertyFactory.visibility("visible"));
                    }

                    isVisible = false;
                }
            });
        }
    }

    public List<Layer> getLayers() {
        return mLayerList;
    }

    public boolean isLayersAttach() {
        return isAttached;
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
        // showLayer would also attach on its own; the explicit check here keeps the order attach,
        // then show.
        if (visible) {
            if (!isAttached) {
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
    public void setLayerAttached(boolean isAttached) {
        this.isAttached = isAttached;
    }

    @Override
    public boolean isSourceExist(Style style) {
        return style.getSource(POWER_GRID_SOURCE_ID) != null;
    }

    /**
     * Ignores the passed style and reports only whether layers have been loaded into mLayerList.
     */
    @Override
    public boolean isLayerExist(Style style) {
        return mLayerList != null && mLayerList.size() > 0;
    }

    @Override
    public void addSourceLayer() {
        addMapLayer();
        isAttached = true;
        isVisible = true;
    }

    @Override
    public void removeSourceLayer() {
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (mLayerList != null && mLayerList.size() > 0) {
                    for (Layer layer : mLayerList) {
                        // Layers are removed before the source because they reference it.
                        style.removeLayer(layer);
                    }
                }

                if (style.getSource(POWER_GRID_SOURCE_ID) != null) {
                    style.removeSource(POWER_GRID_SOURCE_ID);
                }

                isAttached = false;
                isVisible = false;
            }
        });

        // Runs outside the style callback, so restoring the buildings does not wait for the style
        // to load.
        if (building3DLayer != null) {
            building3DLayer.setProperties(PropertyFactory.visibility("visible"));
        }
    }
}
