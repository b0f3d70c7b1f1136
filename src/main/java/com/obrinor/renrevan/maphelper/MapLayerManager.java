/*
 * Keeps one manager per map and builds its six layer objects when the manager is created. Each
 * time the map view finishes loading a style, the manager sets the status bar look and traffic
 * visibility, then restores the saved panorama, collect and weather layers; thematic and energy
 * styles skip most of that. updateMapLayerStatus and resetMapStyle choose the base style from
 * saved preferences (still map, virtual city, or the day or night streets style), and setEnergyMap
 * switches to the energy style. Each setStyle call loads a new style, which runs the style
 * listener again. The style listener uses trafficLayerPlugin directly, so setTrafficLayerPlugin
 * has to run before a style finishes loading.
 */
package com.obrinor.renrevan.maphelper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.utils.RenreVanUtils;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.base.BaseActivity;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.maphelper.helper.DrawerHelper;
import com.obrinor.renrevan.maphelper.mapLayer.CollectMapLayer;
import com.obrinor.renrevan.maphelper.mapLayer.PanoramaMapLayer;
import com.obrinor.renrevan.maphelper.mapLayer.StillMapLayer;
import com.obrinor.renrevan.maphelper.mapLayer.StillTenseMapLayer;
import com.obrinor.renrevan.maphelper.mapLayer.VirtualMapLayer;
import com.obrinor.renrevan.maphelper.mapLayer.WeatherMapLayer;
import com.obrinor.renrevan.weather.helper.WeatherHelper;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

public class MapLayerManager {
    private final String TAG = MapLayerManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built manager; onDestory
     * sets it back to null.
     */
    private static volatile MapLayerManager instance = null;
    private Context mContext;
    private RenreVan mRenreVan;
    private MapView mMapView;

    private WeatherHelper weatherHelper;
    private TrafficLayerPlugin trafficLayerPlugin;

    public WeatherMapLayer weatherMapLayer;
    public PanoramaMapLayer panoramaMapLayer;
    public CollectMapLayer collectMapLayer;
    private StillMapLayer stillMapLayer;
    private StillTenseMapLayer stillTenseMapLayer;
    private VirtualMapLayer virtualMapLayer;

    public static MapLayerManager getInstance(MapView mapView, RenreVan map, Context context) {
        // Only the application context is kept. A call with another map (the map of a new main
        // page) builds a new manager; a call without a map returns the current one.
        Context applicationContext = context.getApplicationContext();
        // The outer test skips the lock when the current manager already fits; the inner test
        // stops two threads from both building one. Example: a call with map A builds a manager, a
        // call with map B replaces it, and a call with a null map returns the B manager. context
        // is read on every call, so it must be non-null even when nothing is built.
        if (instance == null || (map != null && instance.mRenreVan != map)) {
            synchronized (MapLayerManager.class) {
                if (instance == null || (map != null && instance.mRenreVan != map)) {
                    instance = new MapLayerManager(mapView, map, applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * mMapView has to be assigned before initLayers runs, because initLayers reads it to register
     * the style listener.
     */
    private MapLayerManager(MapView mapView, RenreVan map, Context context) {
        this.mRenreVan = map;
        this.mContext = context;

        weatherHelper = new WeatherHelper(mContext);
        this.mMapView = mapView;

        initLayers();
    }

    /**
     * Only clears the singleton so that the next getInstance call builds a new manager; no layer
     * is removed here.
     */
    public void onDestory() {
        Log.d(TAG, "onDestory()");
        MapLayerManager.instance = null;
    }

    public void setTrafficLayerPlugin(TrafficLayerPlugin plugin) {
        trafficLayerPlugin = plugin;
    }

    public void setMapLayerOpacityOnStillMap(RenreVan map) {
        StillMapLayer.setMapLayerOpacityOnStillMapV2(map, mContext);
    }

    /**
     * All six layers are bound to the map held at construction. The listener is registered only
     * when a map view was given, and it runs on every style load after that.
     */
    private void initLayers() {
        Log.d(TAG, "initLayers() ");

        weatherMapLayer = new WeatherMapLayer(mRenreVan, mContext);
        panoramaMapLayer = new PanoramaMapLayer(mRenreVan, mContext);
        stillMapLayer = new StillMapLayer(mRenreVan, mContext);
        stillTenseMapLayer=new StillTenseMapLayer(mRenreVan,mContext);
        virtualMapLayer = new VirtualMapLayer(mRenreVan, mContext);
        collectMapLayer = new CollectMapLayer(mRenreVan, mContext);
        if (mMapView != null) {
            mMapView.addOnDidFinishLoadingStyleListener(new MapView.OnDidFinishLoadingStyleListener() {
                @Override
                public void onDidFinishLoadingStyle() {
                    // mContext is the application context, so the activity is taken from the map
                    // view, and this branch is only taken if that context is a BaseActivity.
                    Context viewContext = mMapView.getContext();
                    if (viewContext instanceof BaseActivity) {
                        // A night style or the still map gets the light status bar variant; any
                        // other style gets the plain transparent one.
                        if (SharedPreferencesUtil.isSettingStyleNight() || SharedPreferencesUtil.isOpenStillMap()) {
                            ((BaseActivity) viewContext).setStatusBarFullTransparentLight();
                        } else {
                            ((BaseActivity) viewContext).setStatusBarFullTransparent();
                        }
                    }
                    // getStyle hands over the loaded style in a callback, so the checks below run
                    // once that style is available.
                    mRenreVan.getStyle(new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            String name = style.getName();
                            if (null != name) {
                                // The thematic style hides traffic and returns early, so it gets
                                // no building layer and no panorama, collect or weather refresh.
                                if (name.equals(Constants.STYLE_NAME_THEMATIC_MAP)) {

                                    trafficLayerPlugin.setLayerVisibility(false);

                                    return;
                                } else if (name.equals(Constants.STYLE_NAME_ENERGY_MAP)) {

                                    refreshCollect();
                                    trafficLayerPlugin.setLayerVisibility(false);

                                    return;
                                }
                            }
                            // The building layer is set only for these two streets style URLs.
                            if (style.getUrl().equals("aegis://styles/aegis/Streets-App-v2") || style.getUrl().equals("aegis://styles/aegis/StreetsNavi-App-v2")) {
                                mRenreVan.setBuildingLayer();
                            }
                            // Traffic is switched on when the preference is set, but this branch
                            // never switches it off.
                            if (SharedPreferencesUtil.isOpenTrafficLayer()) {
                                trafficLayerPlugin.setLayerVisibility(true);
                            }

                            refreshLayers();
                        }
                    });

                }
            });
        }
    }

    /**
     * Unknown types are ignored; weather is added through addWeatherMapLayer because it needs a
     * list. A null type throws NullPointerException, as any switch on a null String does.
     */
    public void addMapLayer(String type) {
        switch (type) {
            case LayerConstants.LAYER_TYPE_WEATHER:
                break;
            case LayerConstants.LAYER_TYPE_PANORAMA:
                panoramaMapLayer.addMapLayer();
                break;
            default:
                break;
        }
    }

    public void removeMapLayer(String type) {
        switch (type) {
            case LayerConstants.LAYER_TYPE_WEATHER:
                weatherMapLayer.removeMapLayer();
                break;
            case LayerConstants.LAYER_TYPE_PANORAMA:
                panoramaMapLayer.removeMapLayer();
                break;
            default:
                break;
        }
    }

    /**
     * 重置地图样式
     */
    public void resetMapStyle() {

        // Reads a static flag of MainMapActivity to choose between the energy style and the
        // preference-driven styles.
        if (MainMapActivity.sIsInEnergyMap) {
            setEnergyMap();
        } else {
            updateMapLayerStatus();
        }
    }

    /*能源图*/

    public void setEnergyMap() {

        String style = "aegis://styles/aegis/StreetsLight-App-v2";

        mRenreVan.setStyle(style, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Naming the style lets the style listener recognise it and take its energy map
                // branch.
                style.setName(Constants.STYLE_NAME_ENERGY_MAP);
                String baseUrl = cn.renrevan.commons.Constants.getApiBaseUrl();
                // Attaches the power grid style below the MAP_BELOW_LAYER_ID layer, using the API
                // base URL. Both callbacks are empty, so neither the added layers nor a resource
                // error is acted on here.
                mRenreVan.attachToStyle("ENERGYGRID", "aegis://styles/brief/PowerGrid", LayerConstants.MAP_BELOW_LAYER_ID, baseUrl, new RenreVan.OnAttachedStyleCallback() {
                    @Override
                    public void onAttachedStyleLoaded(@NonNull List<Layer> addedLayers) {


                    }

                    @Override
                    public void onResourceError(String msg) {

                    }
                });

            }

        });
    }
    /*能源图end*/


    /*Weather start*/
    public void addWeatherMapLayer(List<Weather> list) {
        weatherMapLayer.addMapLayer(list);
    }

    public void removeWeatherMapLayer() {
        weatherMapLayer.removeMapLayer();
    }

    /*Still*/
    public void addStillMapLayer(String stillTimeLine) {
        stillMapLayer.addMapLayer(stillTimeLine);
    }

    public void removeStillMapLayer() {
        stillMapLayer.removeMapLayer();
    }


    /*StillTense*/
    public void addStillTenseMapLayer(String stillTenseTimeLine) {
        stillTenseMapLayer.addMapLayer(stillTenseTimeLine);
    }


    public void removeStillTenseMapLayer() {
        stillTenseMapLayer.removeMapLayer();
    }

    /*Virtual Map*/

    public void addVirtualMapLayer() {
        virtualMapLayer.addMapLayer();
    }

    public void removeVirtualMapLayer() {
        virtualMapLayer.removeMapLayer();
    }

    public void updateMapLayerStatus() {
        updateMapLayerStatus(null);
    }

    /**
     * Only one branch runs: still map, then virtual city, then the saved day or night streets style.
     * onStyleLoaded may be null.
     */
    public void updateMapLayerStatus(Style.OnStyleLoaded onStyleLoaded) {
        Log.i("MapLayerManager2","updateMapLayerStatus");
        if (SharedPreferencesUtil.isOpenStillMap()) {

            // Waits for the current style through getStyle before replacing it with the road
            // style.
            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    Log.i("MapLayerManager2",style.getUrl());
                    mRenreVan.setStyle("aegis://styles/aegis/StreetsRoad-App-v2", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            setMapLayerOpacityOnStillMap(mRenreVan);
                            // Uses the saved still timeline, or DrawerHelper.SATELLITE512 when
                            // none is saved, after the still map opacity has been set on the new
                            // style.
                            addStillMapLayer(null == SharedPreferencesUtil.getStillTimeLine() ? DrawerHelper.SATELLITE512 : SharedPreferencesUtil.getStillTimeLine());

                            // In this branch the caller's callback runs last, after the still
                            // layer has been added.
                            if (onStyleLoaded != null)
                                onStyleLoaded.onStyleLoaded(style);
                        }
                    });

                }
            });
        } else if (SharedPreferencesUtil.isOpenVirtualCityMap()) {

            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    // The virtual city view uses the light streets style and adds the hillshade
                    // before the caller's callback runs.
                    mRenreVan.setStyle("aegis://styles/aegis/StreetsLight-App-v2", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            addHillShadeLayer(style);
                            if (onStyleLoaded != null)
                                onStyleLoaded.onStyleLoaded(style);
                        }
                    });

                }
            });
        } else {
            // The saved night setting picks the night style JSON; otherwise the day streets style
            // is used.
            mRenreVan.setStyle(SharedPreferencesUtil.isSettingStyleNight() ? "aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json"
                    : "aegis://styles/aegis/Streets-App-v2", new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    // Here the caller's callback runs before the building style is attached,
                    // unlike the other two branches.
                    if (onStyleLoaded != null)
                        onStyleLoaded.onStyleLoaded(style);
                    String baseUrl = cn.renrevan.commons.Constants.getApiBaseUrl();
                    // Attaches the building style below "com.aegis.annotations.points", the same
                    // id as LayerConstants.MAP_BELOW_LAYER_ID.
                    mRenreVan.attachToStyle("BRIEF_BUILDING", "aegis://styles/brief/Building", "com.aegis.annotations.points", baseUrl, new RenreVan.OnAttachedStyleCallback() {
                        @Override
                        public void onAttachedStyleLoaded(@NonNull List<Layer> addedLayers) {

                        }

                        @Override
                        public void onResourceError(String msg) {

                        }
                    });

                }
            });
        }


    }

    private void addHillShadeLayer(Style style) {
        String baseUrl = cn.renrevan.commons.Constants.getApiBaseUrl();

        // The hillshade is inserted below the first line layer returned by
        // RenreVanUtils.getFirstLine.
        style.attachToStyle("hill_shape", "aegis://styles/aegis/HillShade", RenreVanUtils.getFirstLine(style), baseUrl);
    }


    /**
     * Rebuilds the collect layer by removing and then re-adding it, and only when the layer is
     * switched on; otherwise nothing changes.
     */
    public void refreshCollectMapLayer() {
        if (SharedPreferencesUtil.isOpenCollectLayer()) {
            removeCollectLayer();
            addCollectLayer();
        }
    }

    /**
     * Called from the style listener after each ordinary style load, to restore the panorama,
     * collect and weather layers in that order.
     */
    private void refreshLayers() {
        refreshPanorama();
        refreshCollect();
        refreshWeather();
    }

    /**
     * Only adds; a panorama layer that has been switched off is not removed here.
     */
    private void refreshPanorama() {
        if (SharedPreferencesUtil.isOpenPanoramaLayer()) {
            addMapLayer(LayerConstants.LAYER_TYPE_PANORAMA);
        }
    }

    private void refreshCollect() {
        // A pending change re-initialises the collect layer once and clears the flag, so the next
        // refresh does not initialise it again.
        if (SharedPreferencesUtil.isCollectChange()) {
            initCollectMapLayer();
            SharedPreferencesUtil.saveIsCollectChange(false);
        }
        // The collect layer is added or removed only when the map already has a style.
        if (mRenreVan != null && mRenreVan.getStyle() != null) {
            if (SharedPreferencesUtil.isOpenCollectLayer()) {
                addCollectLayer();
            } else {
                removeCollectLayer();
            }
        }
    }

    private void refreshWeather() {
        if (mRenreVan != null) {
            if (SharedPreferencesUtil.isOpenWeatherLayer()) {
                // Weather data arrives asynchronously, so the layer is added in the callback and
                // not on this call.
                weatherHelper.getAllCitysWeather(new WeatherHelper.AllCitysWeatherCallback() {
                    @Override
                    public void callback(List<Weather> list) {
                        addWeatherMapLayer(list);
                    }
                });
            } else {
                removeWeatherMapLayer();
            }
        }
    }

    public void onResume() {
        // All three layers are created in initLayers, so this check normally passes; the still,
        // still tense and virtual layers are not touched on resume or pause.
        if (collectMapLayer != null && weatherMapLayer != null && panoramaMapLayer != null) {
            collectMapLayer.setLayerVisible(true);
            weatherMapLayer.setLayerVisible(true);
            panoramaMapLayer.setLayerVisible(true);
        }
    }

    public void onPause() {
        if (collectMapLayer != null && weatherMapLayer != null && panoramaMapLayer != null) {
            collectMapLayer.setLayerVisible(false);
            weatherMapLayer.setLayerVisible(false);
            panoramaMapLayer.setLayerVisible(false);
        }
    }

    /**
     * These three methods do nothing when collectMapLayer is null.
     */
    public void initCollectMapLayer() {
        if (collectMapLayer != null) {
            collectMapLayer.initMapLayer();
        }
    }

    public void addCollectLayer() {
        if (collectMapLayer != null) {
            collectMapLayer.addMapLayer();
        }
    }

    public void removeCollectLayer() {
        if (collectMapLayer != null) {
            collectMapLayer.removeMapLayer();
        }
    }

}
