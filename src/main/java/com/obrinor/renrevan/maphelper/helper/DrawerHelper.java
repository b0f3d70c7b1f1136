/*
 * Turns switches on the map's layer panel into map changes. layerStatusChange dispatches on a
 * string key. It adds or removes the collect, weather and panorama layers through MapLayerManager,
 * reloads the day or night base style, loads a hill-shade style, or switches to the still
 * satellite style with an optional time-line overlay. State is shared through
 * SharedPreferencesUtil (night style, still map open, saved time-line URL and position), the
 * traffic plugin's mode and the network-layer button's visibility. Work that needs a loaded style
 * runs in style-loaded callbacks or after 200 ms Handler delays, while button and traffic changes
 * happen at once.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.PluginManager;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;
import cn.renrevan.api.utils.RenreVanUtils;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.util.NetworkUtil;

import com.annimon.stream.Stream;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.fragment.presenter.MainMapPresenter;
import com.obrinor.renrevan.maphelper.MapLayerManager;
import com.obrinor.renrevan.maphelper.mapLayer.WeatherMapLayer;
import com.obrinor.renrevan.widget.CustomVerticalSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图层初始化
 *
 */
public class DrawerHelper {
    private RenreVan mRenreVan;
    private MainMapPresenter mPresenter;
    private MapLayerManager mMapLayerManager;
    private View iv_layer_net;
    private TrafficLayerPlugin trafficLayerPlugin;

    /**
     * Base satellite URL: the time line uses it bare for the latest entry and with suffixes for
     * older ones, and addStillSourceLayer checks for a duplicate only for this exact value.
     */
    public static String SATELLITE512 = "aegis://aegis.Satellite512";

    public DrawerHelper(RenreVan renreVan, MapLayerManager mapLayerManager, MainMapPresenter presenter
            , TrafficLayerPlugin trafficLayerPlugin, View iv_layer_net) {
        this.mRenreVan = renreVan;
        this.mPresenter = presenter;
        this.mMapLayerManager = mapLayerManager;
        this.iv_layer_net = iv_layer_net;
        this.trafficLayerPlugin = trafficLayerPlugin;
    }

    /**
     *  图层开关时调用
     * @param layerType  图层类型
     * @param isChecked  是否为选中状态
     */
    public void layerStatusChange(String layerType, boolean isChecked) {
        // Calls are ignored until a style has loaded; unknown keys match no branch and have no
        // effect.
        if (mRenreVan.getStyle() == null || layerType == null) {
            return;
        }

        if (layerType.equals("state_collect")){
            //收藏
            if (isChecked) {
                if (mMapLayerManager != null) {
                    mMapLayerManager.addCollectLayer();
                }
            } else {
                if (mMapLayerManager != null) {
                    mMapLayerManager.removeCollectLayer();
                }
            }
        } else if (layerType.equals("state_weather")) {
            // 天气
            if (isChecked) {
                // Turning weather on only asks the presenter to load data, and only while a
                // network is connected; turning it off removes the layer only if the current style
                // holds WEATHER_LAYER_ID.
                if (NetworkUtil.isNetworkConnected(RenreVanManager.getApplicationContext())) {
                    mPresenter.loadAllCitysWeather();
                } else {
                    ToastHelper.showToast("网络异常，请检查网络后重试！");
                }
            } else {
                if(mRenreVan.getStyle().getLayer(WeatherMapLayer.WEATHER_LAYER_ID)!=null){
                    removeWeatherLayer();
                }
            }
        } else if (layerType.equals("state_panorama")) {
            //全景
            if (isChecked) {
                // Panorama on: add the layer, turn the camera to bearing 0, fit a box around three
                // fixed points, then clear markers.
                addPanoramaSourceLayer();
                mRenreVan.easeCamera(CameraUpdateFactory.bearingTo(0));
                //定位 LatLngBounds
                LatLng southwestboundsTw = new LatLng(26.0364259124125,119.258311437999);
                LatLng northeastboundsTw = new LatLng(26.214976584917,117.610201298226);
                LatLng northeastboundsTw2 = new LatLng(39.6508695565005,116.622073065916);
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(southwestboundsTw);
                latLngList.add(northeastboundsTw);
                latLngList.add(northeastboundsTw2);
                // The builder takes the extreme latitudes and longitudes of all three points, so
                // the box covers them all; 400 is passed as the padding argument of
                // newLatLngBounds.
                LatLngBounds latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                mRenreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,400),200);
                removeAllMarker();
            } else {
                removePanoramaSourceLayer();

            }
        } else if (layerType.equals("state_vector")) {
            //矢量
            if (SharedPreferencesUtil.isSettingStyleNight()) {
                setNightStyle();
            } else {
                setDayStyle();
            }
        } else if (layerType.equals("state_virtual_city")) {
            //VirtualCity,加载绿化图铺，使用该图铺来实现山体阴影
            mRenreVan.setStyle("aegis://styles/aegis/StreetsLight-App-v2", new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    addHillShadeLayer(style);
                }
            });
        } else if (layerType.equals("state_still")){
            //静想图
            if (isChecked){
                // The style loads asynchronously; in its callback, no saved time line means plain
                // satellite, otherwise the base plus the saved overlay.
                mRenreVan.setStyle("aegis://styles/aegis/StreetsRoad-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        if (SharedPreferencesUtil.getStillTimeLine() == null) {
                            addStillSourceLayer(SATELLITE512);
                        } else {
                            addStillAndTenseLayer();
                        }
                    }
                });
                // Button hiding and traffic mode 3 are applied at once, before the style finishes
                // loading.
                iv_layer_net.setVisibility(View.GONE);
                trafficLayerPlugin.setTrafficMode(3);
            } else {
                // Removing the still layer and then calling the vector key restores the day or
                // night style; the mode set here (1 for day, 2 otherwise) replaces whatever mode
                // setDayStyle or setNightStyle chose.
                removeStillSourceLayer();
                layerStatusChange("state_vector", true);
                if(SharedPreferencesUtil.isSettingStyleDay()){
                    iv_layer_net.setVisibility(View.VISIBLE);
                    trafficLayerPlugin.setTrafficMode(1);
                }else {
                    iv_layer_net.setVisibility(View.VISIBLE);
                    trafficLayerPlugin.setTrafficMode(2);
                }
            }
        }
    }

    /**
     * 添加山体阴影
     * */
    private void addHillShadeLayer(Style style){
        // Adds the HillShade source under the id hill_shape, placed relative to the layer
        // RenreVanUtils.getFirstLine picks from the style, with the API base URL from Constants.
        style.attachToStyle("hill_shape", "aegis://styles/aegis/HillShade", RenreVanUtils.getFirstLine(style), Constants.getApiBaseUrl());
    }

    /**
     * 移除天气图层
     */
    private void removeWeatherLayer() {
        // The closed flag is saved even when no MapLayerManager is present.
        SharedPreferencesUtil.saveIsOpenWeatherLayer(false);
        if (mMapLayerManager != null) {
            mMapLayerManager.removeMapLayer("layer_type_weather");
        }
    }

    /**
     * 添加全景layer
     */
    public void addPanoramaSourceLayer() {
        if (mMapLayerManager != null) {
            mMapLayerManager.addMapLayer("layer_type_panorama");
        }
    }

    /**
     * 移除全景layer
     */
    private void removePanoramaSourceLayer() {
        removeAllMarker();
        if (mMapLayerManager != null) {
            mMapLayerManager.removeMapLayer("layer_type_panorama");
        }
    }

    /**
     * 清除镜头所有marker
     */
    protected void removeAllMarker() {
        if (mRenreVan == null) {
            return;
        }
        // No-op when the map is missing or has no markers; otherwise each marker is removed one by
        // one.
        List<Marker> markerList = mRenreVan.getMarkers();
        if (markerList != null && markerList.size() > 0) {
            Stream.of(markerList)
                    .forEach(marker -> mRenreVan.removeMarker(marker));
        }

    }

    /**
     * 时间轴初始化
     */
    public void stillSeekBar(CustomVerticalSeekBar seekBar) {
        // Labels and URLs are parallel arrays indexed by the seek-bar position: position 0 is the
        // latest entry with the bare base URL, and position 2 pairs the third label with the third
        // URL.
        String[] timeLine = new String[]{"最新", "2015", "2014", "2011", "2010"};
        final String[] stillUrl = new String[]{SATELLITE512,
                SATELLITE512+".20180621",SATELLITE512+".20180611",SATELLITE512+".20180511",SATELLITE512+".20180501"};

        seekBar.InitSectionData(Arrays.asList(timeLine));
        // The starting position comes from the still-map time line when the still map is open,
        // else from the map time line.
        int postion = SharedPreferencesUtil.isOpenStillMap() ? SharedPreferencesUtil.getStillCurrentTimeLine() : SharedPreferencesUtil.getMapCurrentTimeLine();
        seekBar.setProgress(postion);
        seekBar.setOnCustomSeekBarCallback(new CustomVerticalSeekBar.OnCustomSeekBarCallback() {
            @Override
            public void ChangeStyleBySeekBarSection(int position) {
                stillLayerRefresh(stillUrl, position);
            }

        });
    }

    private void stillLayerRefresh(String[] stillUrl, int position) {
        if(SharedPreferencesUtil.isOpenStillMap()) {
            // Picking the URL already saved returns early, so the overlay is not rebuilt for the
            // same section and the position is not re-saved.
            if (stillUrl[position].equals(SharedPreferencesUtil.getStillTimeLine())) {
                return;
            }
            SharedPreferencesUtil.saveStillTimeLIne(stillUrl[position]);
            if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getLayer("still_layer_id") == null) {
                addStillSourceLayer(stillUrl[0]);
            }

            // Any previous overlay is removed first, and position 0 adds none because the base
            // layer is the latest entry. Example: moving from 3 to 0 leaves only the base layer.
            removeStillTenseSourceLayer();
            if (position != 0) {
                addStillTenseSourceLayer(stillUrl[position]);
            }
            // This saved position is what stillSeekBar restores on the next initialisation.
            SharedPreferencesUtil.saveStillCurrentTimeLine(position);
        }
    }

    private boolean isStillLayerAdd() {
        if (mRenreVan != null && mRenreVan.getStyle()!=null && mRenreVan.getStyle().getLayer("still_layer_id") != null) {
            return true;
        }
        return false;
    }

    /**
     * 添加静想图和时态图
     */
    private void addStillAndTenseLayer() {
        // The base goes in only when missing; the saved overlay follows 200 ms later on a Handler
        // bound to the calling thread's Looper.
        if(!isStillLayerAdd()){
            addStillSourceLayer(SATELLITE512);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addStillTenseSourceLayer(SharedPreferencesUtil.getStillTimeLine());
            }
        }, 200);
    }

    /**
     * 添加静想图
     */
    private void addStillSourceLayer(String url) {
        if (mMapLayerManager != null) {
            // Only the bare base URL is checked for a duplicate; other URLs always go to the
            // manager, and the bearing icon is restyled after every add.
            if(SATELLITE512.equals(url) && isStillLayerAdd()){
                return;
            }
            mMapLayerManager.addStillMapLayer(url);
            //style用户图标
            styleBearSkin();
        }
    }

    /**
     * 移除静想图
     */
    private void removeStillSourceLayer() {
        if (mMapLayerManager != null) {
            mMapLayerManager.removeStillMapLayer();
        }
    }

    /**
     * 添加时态图
     *
     */
    private void addStillTenseSourceLayer(String url) {
        if (mMapLayerManager != null) {
            mMapLayerManager.addStillTenseMapLayer(url);
        }
    }

    private void removeStillTenseSourceLayer() {
        if (mMapLayerManager != null) {
            mMapLayerManager.removeStillTenseMapLayer();
        }
    }


    /**
     * 设置地图为白天样式风格
     */
    public void setDayStyle() {
        // The style loads asynchronously, but the button and traffic mode are set immediately:
        // with the still map open the button hides and mode 3 is used, otherwise it shows with
        // mode 1.
        mRenreVan.setStyle("aegis://styles/aegis/Streets-App-v2", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                styleBearSkin();
            }
        });
        if (SharedPreferencesUtil.isOpenStillMap()){
            iv_layer_net.setVisibility(View.GONE);
            trafficLayerPlugin.setTrafficMode(3);
        }else {
            iv_layer_net.setVisibility(View.VISIBLE);
            trafficLayerPlugin.setTrafficMode(1);
        }
    }

    /**
     * 设置地图为夜晚样式风格
     */
    public void setNightStyle() {
        // Same flow as setDayStyle with the night style; the non-still traffic mode is 2.
        mRenreVan.setStyle("aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                styleBearSkin();
            }
        });

        if (SharedPreferencesUtil.isOpenStillMap()){
            iv_layer_net.setVisibility(View.GONE);

            trafficLayerPlugin.setTrafficMode(3);
        }else {
            iv_layer_net.setVisibility(View.VISIBLE);
            trafficLayerPlugin.setTrafficMode(2);
        }
    }

    /**
     * 修改用户方向样式
     */
    private void styleBearSkin() {
        // Runs after 200 ms and applies the skin drawable to the location plugin's bearing only
        // when the skin APK exists and supplies it; any exception is printed and swallowed, so
        // skinning never interrupts the style flow.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    if (SkinPlugin.isApkExists()){
                        Drawable drawable = SkinPlugin.getDrawable("aegis_user_bearing_icon");
                        if (drawable != null){
                            LocationLayerPlugin locationPlugin =
                                    (LocationLayerPlugin) PluginManager.getInstance().getPlugin("location");
                            locationPlugin.styleBearing(drawable);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 200);
    }
}
