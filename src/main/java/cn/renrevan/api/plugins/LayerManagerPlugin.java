/*
 * Bundles a traffic layer plugin and a location layer plugin that share one map view and map
 * object. It forwards visibility, traffic mode, bearing icon, forced location, compass and
 * lifecycle calls to one or the other. The location layer mode is held here in type and only
 * reaches the location plugin when setLocationLayerVisibility(true) runs, so setLocationLayerMode
 * must come before enabling the layer. The owner must forward the activity's onResume, onPause and
 * onDestory to keep the location plugin in step.
 */
package cn.renrevan.api.plugins;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.location.Location;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.location.CompassListener;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;

/**
 * 图层插件管理
 *
 */
@Deprecated
public final class LayerManagerPlugin {

    private static final String TAG = "LayerManagerPlugin";
    /**
     * 路况图层插件
     */
    private TrafficLayerPlugin trafficLayerPlugin;
    /**
     * 定位图层插件
     */
    private LocationLayerPlugin locationLayerPlugin;

    /**
     * Mode handed to the location plugin on enable; it starts at 4 and is changed only by
     * setLocationLayerMode.
     */
    private int type = 4;

    /**
     * 图层管理类
     *
     * @param mapView mapView
     * @param renreVan   renreVan
     */
    public LayerManagerPlugin(MapView mapView, RenreVan renreVan) {
        //路况图层
        trafficLayerPlugin = new TrafficLayerPlugin(mapView, renreVan);
        //定位图层
        locationLayerPlugin = new LocationLayerPlugin(mapView, renreVan);
    }

    /**
     * 设置方向样式
     * @param drawable 图标
     */
    public void styleBearing(Drawable drawable) {
        locationLayerPlugin.styleBearing(drawable);
    }

    /**
     * 路况图层显示隐藏
     *
     * @param enable true显示，false隐藏
     */
    public void setTrafficLayerVisibility(boolean enable) {
        if(trafficLayerPlugin != null) trafficLayerPlugin.setLayerVisibility(enable);
    }

    /**
     * 获取路况显示类型
     *
     * @return 路况显示类型，路况插件不存在时为1
     */
    public int getTrafficMode(){
        return trafficLayerPlugin != null ? trafficLayerPlugin.getTrafficMode() : 1;
    }

    /**
     * 设置路况显示类型
     * @param trafficMode 路况显示类型
     */
    public void setTrafficMode(int trafficMode) {
        if(trafficLayerPlugin != null) trafficLayerPlugin.setTrafficMode(trafficMode);
    }

    /**
     * 位置图层显示控制
     * NOTE: 打开定位前确保已经开启定位权限
     *
     * @param enable true显示，false隐藏
     */
    @SuppressLint("MissingPermission")
    public void setLocationLayerVisibility(boolean enable) {
        if(locationLayerPlugin != null){
            if(enable) {
                // Both branches pass the stored mode: with the default the plugin gets 4, and
                // after setLocationLayerMode(2) it gets 2.
                if (type != 4) {
                    locationLayerPlugin.setLocationLayerEnabled(type);
                } else {
                    locationLayerPlugin.setLocationLayerEnabled(4);
                }
            }else{
                // Disabling passes mode 0 to the same plugin method and leaves the stored mode
                // untouched for the next enable.
                locationLayerPlugin.setLocationLayerEnabled(0);
            }
        }
    }

    /**
     * 开启定位前先确定好定位图层的类型，需要开启权限
     *
     * @param type 定位图层类型
     */
    @SuppressLint("MissingPermission")
    public void setLocationLayerMode(int type){
        // Only records the mode; an already visible location layer keeps its old mode until
        // setLocationLayerVisibility(true) runs again.
        if(this.type != type){
            this.type = type;
        }
    }

    /**
     * 强制刷新用户位置
     * @param location location
     */
    public void forceLocationUpdate(Location location) {
        if(locationLayerPlugin != null) locationLayerPlugin.forceLocationUpdate(location);
    }

    /**
     * 监听方向更新
     * @param listener listener
     */
    public void setCompassListener(CompassListener listener) {
        if(locationLayerPlugin != null) locationLayerPlugin.setCompassListener(listener);
    }

    /**
     * 当与activity的onResume()方法绑定时,必须调用此方法。
     */
    public void onResume() {
        if(locationLayerPlugin != null) locationLayerPlugin.onResume();
    }

    /**
     * 当与activity的onPause()方法绑定时,必须调用此方法。
     */
    public void onPause() {
        if(locationLayerPlugin != null) locationLayerPlugin.onPause();
    }

    public void onDestory() {
        // Teardown goes to the location plugin only; this class makes no lifecycle calls on the
        // traffic plugin.
        if(locationLayerPlugin != null) locationLayerPlugin.onDestory();
    }
}
