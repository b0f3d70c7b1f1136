/*
 * Acts as the public entry point for the power-grid map plugin: the constructor builds a
 * PowerGridAttachLayer that adds the dynamic layers, and when those layers finish loading, the
 * line and device highlight helpers are built from them and the caller's OnLayersLoadedListener is
 * notified. Most operations that change the map are wrapped in isCloudKeyAuthSuccess, which calls
 * onSuccess at once on the calling thread, so the wrapped action runs before the public method
 * returns. Highlight calls depend on the helpers, which stay null until the first layer load, so
 * until then those calls do nothing on the map but still report success. The limited-scope methods
 * add or remove one transparent mask fill layer and its GeoJSON source under fixed ids, and switch
 * clipping on or off for every plugin layer. mMapPluginLayer, the two helpers and the listener
 * field are the state that all these methods share.
 */
package cn.renrevan.api.plugins.powergrid;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.base.IMapPlugin;
import cn.renrevan.api.plugins.powergrid.bean.FlashElement;
import cn.renrevan.api.plugins.powergrid.helper.HighLightElementHelper;
import cn.renrevan.api.plugins.powergrid.helper.HighLightLayerHelper;
import cn.renrevan.api.plugins.powergrid.listener.PowerGridListener;
import cn.renrevan.api.style.layers.FillLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;
import cn.renrevan.commons.turf.TurfTransformation;

import java.util.List;

/**
 * 配网插件实现类
 * 配网服务操作入口
 */
public final class PowerGridComponent implements IMapPlugin {

    /**
     * 地图对象
     */
    protected RenreVan mRenreVan;
    /**
     * 地图视图
     */
    protected MapView mMapView;
    /**
     * 本地插件图层添加类
     */
    protected volatile PowerGridAttachLayer mMapPluginLayer;

    /**
     * 高亮线路/站房的辅助类
     */
    private HighLightLayerHelper mHighLightLayerHelper;
    /**
     * 高亮设备的辅助类
     */
    private HighLightElementHelper mHighLightElementHelper;

    /**
     * 限显区域的Source Name
     */
    private static final String maskSourceName = "com.obrinor.clipping.source";
    /**
     * 限显区域的Layer Name
     */
    private static final String maskLayerName = "com.obrinor.clipping.layer";
    /**
     * 加载完所有图层通知的监听器
     */
    private OnLayersLoadedListener onLayersLoadedListener;

    /**
     * 构造函数
     *
     * @param mapView {@link MapView}
     * @param renreVan   {@link RenreVan}
     */
    public PowerGridComponent(MapView mapView, RenreVan renreVan) {
        // Both map references are stored before initPluginLayer runs, because the attach layer is
        // built from them and the helpers created in its callback also use mMapView.
        this.mMapView = mapView;
        this.mRenreVan = renreVan;
        // The attach layer is created once, here, so every later method works on this single
        // instance.
        initPluginLayer();
    }

    /**
     * 动态添加图层加载完毕后通知的监听
     *
     * @param listener
     */
    public void setOnLayersLoadedListener(OnLayersLoadedListener listener) {
        // The load callback reads this field only when the layers load, so a listener set before
        // that moment is notified; one set afterwards does not get a replay of an earlier load
        // from this class.
        this.onLayersLoadedListener = listener;
    }

    protected void initPluginLayer() {
        // The anonymous callback bridges the attach layer's load events to this component: it
        // lazily builds the helpers and then forwards the event.
        mMapPluginLayer = new PowerGridAttachLayer(mMapView, mRenreVan, new PowerGridAttachLayer.OnLayersLoadedListener() {
            @Override
            public void onLayerLoaded(List<Layer> layers) {
                // The null checks mean each helper is built only from the first layer list
                // delivered; if the attach layer reports a load again, the helpers keep the first
                // list while the outer listener still receives the new one.
                if (mHighLightLayerHelper == null) {
                    mHighLightLayerHelper = new HighLightLayerHelper(mMapView, layers);
                }
                if (mHighLightElementHelper == null) {
                    mHighLightElementHelper = new HighLightElementHelper(mMapView, layers);
                }
                // Forwarding happens after both helpers exist, so a listener may call
                // highLightLayer or highLightElement from inside onLayerLoaded and have the call
                // take effect.
                if (onLayersLoadedListener != null) {
                    onLayersLoadedListener.onLayerLoaded(layers);
                }
            }

            @Override
            public void onResourceError(String msg) {
                // A resource error is only passed on; no helper is created, so highlight methods
                // stay no-ops until a successful load arrives.
                if (onLayersLoadedListener != null) {
                    onLayersLoadedListener.onResourceError(msg);
                }
            }
        });
    }

    /**
     * 配网插件鉴权接口，其他插件接口都经由此处回调；当前直接回调成功
     *
     * @param powerGridListener
     */
    public void isCloudKeyAuthSuccess(final PowerGridListener powerGridListener) {
        // No check is made: onSuccess is invoked synchronously with a null result and onFailure is
        // never called from here, so each wrapper's onSuccess branch runs immediately and its
        // onFailure branch is not reached by this method. A null listener simply makes the call do
        // nothing.
        if (powerGridListener != null) {
            powerGridListener.onSuccess(null);
        }
    }

    /**
     * 设置插件的accesstoken
     *
     * @param accessToken token
     */
    public void setAttachToken(String accessToken) {
        // Ignored when the attach layer is null, with no error reported to the caller.
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setAttachToken(accessToken);
        }
    }

    /**
     * 动态附加的图层，当前是否显示
     *
     * @return
     */
    public boolean isPluginLayerVisible() {
        // Reports false when there is no attach layer instead of throwing.
        return mMapPluginLayer != null && mMapPluginLayer.isLayerVisible();
    }

    /**
     * 判断当前动态附加的图层是否添加到地图上
     *
     * @return
     */
    public boolean isPluginLayerAttached() {
        return mMapPluginLayer != null && mMapPluginLayer.isLayerAttached();
    }

    /**
     * 展示动态附加的图层
     *
     * @param powerGridListener
     */
    public void showPluginLayer(final PowerGridListener powerGridListener) {

        // Same pattern as the other wrapped methods: perform the map action first, then report
        // success to the caller with a null result; the caller's listener may be null.
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    mMapPluginLayer.showLayer();
                }
                if (powerGridListener != null) {
                    // Success is reported even when mMapPluginLayer is null and nothing was shown.
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 展示指定的动态添加的图层
     *
     * @param layerIds          list
     * @param powerGridListener listener
     */
    public void showPluginLayer(final List<String> layerIds, final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    // Only the given layer ids are passed to the attach layer; what it does with
                    // unknown ids is decided there.
                    mMapPluginLayer.showLayer(layerIds);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {

                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 展示多个指定的动态添加的图层
     *
     * @param layerIds
     * @param powerGridListener
     */
    public void showPluginLayerList(final List<String> layerIds, final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    // Forwards the same list to showLayerList instead of showLayer; the listener
                    // handling is identical to the single-list overload.
                    mMapPluginLayer.showLayerList(layerIds);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String s) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(s);
                }
            }
        });

    }


    /**
     * 隐藏动态添加的图层
     *
     * @param powerGridListener
     */
    public void hidePluginLayer(final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    // Hiding goes through the same wrapper, so the caller's listener fires right
                    // after hideLayer returns.
                    mMapPluginLayer.hideLayer();
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 多模态情况下，指定地图上的图层，并重新设置一张配网资源url
     *
     * @param styleURL style url
     */
    public boolean setPowerGridSourceURL(String styleURL) {
        // Always returns true, whether or not an attach layer existed to receive the URL.
        if (mMapPluginLayer != null) {
            mMapPluginLayer.setPowerGridSourceURL(styleURL);
        }
        return true;
    }

    /**
     * 多模态情况下，指定地图上的图层，并重新设置一张配网资源url
     *
     * @param tag      tag
     * @param styleURL style url
     */
    public boolean setPowerGridSourceURL(String tag, String styleURL) {
        if (mMapPluginLayer != null) {
            // The tag picks which map resource the attach layer updates; the return value is again
            // always true.
            mMapPluginLayer.setPowerGridSourceURL(tag, styleURL);
        }
        return true;
    }

    /**
     * 判断当前动态图层是否添加到地图上
     *
     * @return VisibleFlag
     */
    public boolean isLayersAttach() {
        // False when no attach layer exists, otherwise whatever the attach layer reports.
        return mMapPluginLayer != null && mMapPluginLayer.isLayersAttach();
    }

    /**
     * 设置设备图层是否可见，属于视觉效果性的接口
     *
     * @param isVisible VisibleFlag
     */
    public void setLayerVisibility(final boolean isVisible) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    // This overload has no caller listener, so the result of the visibility change
                    // is not reported anywhere.
                    mMapPluginLayer.setLayerVisibility(isVisible);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 设置设备图层是否可见，属于视觉效果性的接口
     *
     * @param isVisible
     */
    public void setLayerVisibility(final boolean isVisible, final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mMapPluginLayer != null) {
                    mMapPluginLayer.setLayerVisibility(isVisible);
                }
                if (powerGridListener != null) {
                    // Passes on the object received from isCloudKeyAuthSuccess, which is always
                    // null, so callers see the same null as in the other methods.
                    powerGridListener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String msg) {

                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }


    /**
     * 高亮指定layerId的一条线段，属于视觉效果性的接口
     *
     * @param layerId           图层ID
     * @param color             颜色
     * @param isFlash           闪烁
     * @param powerGridListener
     */
    public void highLightLayer(final String layerId, final String color, final boolean isFlash, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                // Before the first layer load the helper is null, so the highlight is skipped
                // silently while the caller still receives onSuccess.
                if (mHighLightLayerHelper != null) {
                    mHighLightLayerHelper.highLightLayer(layerId, color, isFlash);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 高亮多条指定layerIds的线段，属于视觉效果性的接口
     *
     * @param layerIds
     * @param color
     * @param isFlash
     * @param powerGridListener
     */
    public void highLightLayer(final List<String> layerIds, final String color, final boolean isFlash, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightLayerHelper != null) {
                    // The whole id list, colour and flash flag go to the helper in one call; the
                    // order of ids is kept as given.
                    mHighLightLayerHelper.highLightLayer(layerIds, color, isFlash);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 清除所有线路的高亮显示
     *
     * @param powerGridListener
     */
    public void clearHighLightLayer(final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightLayerHelper != null) {
                    // Clears only line highlights held by the layer helper; device highlights are
                    // cleared separately by clearHighLightElement.
                    mHighLightLayerHelper.clearHighLightLayer();
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 高亮指定元素,如果不存在，则忽略。
     *
     * @param flashElement
     * @param isFlash
     * @param powerGridListener
     */
    public void highLightElement(final FlashElement flashElement, final boolean isFlash, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightElementHelper != null) {
                    // The helper handles elements that are not on the map; this class adds no
                    // check of its own.
                    mHighLightElementHelper.highLightElement(flashElement, isFlash);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 高亮多个设备
     *
     * @param flashElements
     * @param isFlash
     * @param powerGridListener
     */
    public void highLightElement(final List<FlashElement> flashElements, final boolean isFlash, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightElementHelper != null) {
                    mHighLightElementHelper.highLightElement(flashElements, isFlash);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 根据设备类型，添加新的Layer
     *
     * @param flashElements
     * @param isFlash
     * @param isAdd
     * @param powerGridListener
     */
    public void highLightElement(final List<FlashElement> flashElements, final boolean isFlash, final boolean isAdd, final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightElementHelper != null) {
                    // The extra isAdd flag is passed straight to the helper, which decides whether
                    // new layers are created for the element types.
                    mHighLightElementHelper.highLightElement(flashElements, isFlash, isAdd);
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 清除设备的所有高亮显示
     *
     * @param powerGridListener
     */
    public void clearHighLightElement(final PowerGridListener powerGridListener) {

        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                if (mHighLightElementHelper != null) {
                    // Only the element helper's highlights are cleared; line highlights and the
                    // mask are left as they are.
                    mHighLightElementHelper.clearHighLightElement();
                }
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 圆形限制显示区域
     *
     * @param center            圆心
     * @param radius            半径（米）
     * @param powerGridListener listener
     */
    public void setCircleLimitScope(final LatLng center, final int radius, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                // Point.fromLngLat takes longitude first, so the LatLng order is swapped: a centre
                // at latitude 30, longitude 120 becomes Point(120, 30).
                final Point centerPoint = Point.fromLngLat(center.getLongitude(), center.getLatitude());
                // Turf builds a polygon approximating the circle with the radius read in metres,
                // so radius 500 yields a ring 500 m from the centre; this polygon's JSON becomes
                // the mask geometry.
                Polygon polygon = TurfTransformation.circle(centerPoint, radius, "meters");
                // A null listener is passed, so setLimitedScope runs its own wrapper and reports
                // nothing; the caller hears success only from the lines below, before the mask may
                // actually be applied.
                setLimitedScope(polygon.toJson(), null);
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * 设置限制显示区域的geojson格式字符串
     *
     * @param geoJson           geojson .
     * @param powerGridListener .
     */
    public void setLimitedScope(final String geoJson, final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {

                // getStyle may call back later if the style is not loaded yet, so the caller's
                // onSuccess below can fire before the mask exists.
                mRenreVan.getStyle(new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {

                        // A null geoJson changes nothing: the old mask and clipping flags stay,
                        // and clearLimitedScope is the way to remove them.
                        if (geoJson != null) {
                            if (mMapPluginLayer != null) {
                                List<Layer> layers = mMapPluginLayer.getLayers();
                                for (Layer layer : layers) {
                                    // Each plugin layer is marked as clippable so the mask added
                                    // below can restrict where it is drawn.
                                    layer.setProperties(PropertyFactory.allowClip(true));
                                }
                            }
                            // Any previous mask is removed, layer first and then source, because
                            // the mask layer refers to the source; removing them allows a new area
                            // to replace the old one under the same ids.
                            if (style.getLayer(maskLayerName) != null) {
                                style.removeLayer(maskLayerName);
                            }
                            if (style.getSource(maskSourceName) != null) {
                                style.removeSource(maskSourceName);
                            }
                            // The fixed source and layer ids mean only one limited area exists at
                            // a time; calling again replaces it.
                            GeoJsonSource geoJsonSource = new GeoJsonSource(maskSourceName, geoJson);
                            style.addSource(geoJsonSource);
                            FillLayer fillLayer = new FillLayer(maskLayerName, geoJsonSource.getId());
                            // fillMask marks the polygon as the clipping area, and opacity 0 keeps
                            // the polygon itself from being drawn over the map.
                            fillLayer.setProperties(PropertyFactory.fillMask(true),
                                    PropertyFactory.fillOpacity(0.0f));
                            style.addLayer(fillLayer);
                        }
                    }
                });
                // Reported right after getStyle is requested, not after the style callback has
                // added the mask.
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 取消限制显示的区域
     *
     * @param powerGridListener
     */
    public void clearLimitedScope(final PowerGridListener powerGridListener) {
        isCloudKeyAuthSuccess(new PowerGridListener() {
            @Override
            public void onSuccess(Object o) {
                mRenreVan.getStyle(new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        // Same removal order as in setLimitedScope: the layer that uses the source
                        // goes before the source itself; missing ids are skipped, so clearing
                        // twice is harmless.
                        if (style.getLayer(maskLayerName) != null) {
                            style.removeLayer(maskLayerName);
                        }
                        if (style.getSource(maskSourceName) != null) {
                            style.removeSource(maskSourceName);
                        }
                        if (mMapPluginLayer != null) {
                            List<Layer> layers = mMapPluginLayer.getLayers();
                            for (Layer layer : layers) {
                                // Clipping is turned off on every plugin layer, returning them to
                                // full drawing after the mask is gone.
                                layer.setProperties(PropertyFactory.allowClip(false));
                            }
                        }
                    }
                });
                if (powerGridListener != null) {
                    powerGridListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (powerGridListener != null) {
                    powerGridListener.onFailure(msg);
                }
            }
        });

    }

    /**
     * 图层加载完毕后的监听。
     */
    public interface OnLayersLoadedListener {
        /**
         * 加载完成
         *
         * @param layers 加载完毕后的图层
         */
        void onLayerLoaded(List<Layer> layers);

        /**
         * 资源加载出错时的提醒
         *
         * @param msg reason
         */
        void onResourceError(String msg);
    }

    /**
     * 获取动态添加的图层
     *
     * @return layers
     */
    public List<Layer> getLayers() {
        if (mMapPluginLayer != null) {
            return mMapPluginLayer.getLayers();
        }
        // Returns null rather than an empty list when there is no attach layer, so callers must
        // check before iterating.
        return null;
    }

    /**
     * 移除图层
     */
    public void removeLayer() {
        if (mMapPluginLayer != null) {
            // Delegates removal to the attach layer; the helpers, the mask layer and the stored
            // listener are left unchanged by this method.
            mMapPluginLayer.removeSourceLayer();
        }
    }

}
