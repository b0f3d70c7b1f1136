/*
 * Switches the traffic overlay between a day and a night TrafficBaseLayer according to a mode and
 * a visibility flag, and restores it after map reloads. setLayerVisibility and setTrafficMode hide
 * one layer object and then show the other, or hide both in satellite mode. A mode set while
 * hidden is only stored and takes effect on the next setLayerVisibility(true). The constructor
 * registers the plugin on the MapView, so onWillStartLoadingMap marks both layers detached and
 * onDidFinishLoadingStyle rebuilds each one still marked visible on the new style.
 */
package cn.renrevan.api.plugins.traffic;

import android.util.Log;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.base.IMapPlugin;

/**
 * 路况图层
 *
 */
public final class TrafficLayerPlugin implements MapView.OnDidFinishLoadingStyleListener, MapView.OnWillStartLoadingMapListener, IMapPlugin {
    private static  final String TAG = TrafficLayerPlugin.class.getSimpleName();
    /**
     * Holds the last setLayerVisibility value; setTrafficMode applies a mode only while it is
     * true.
     */
    private boolean isLayerVisiable = false;
    /**
     * 定义路况模式
     */
    public static final int TRAFFIC_MODE_DAY = 1;
    public static final int TRAFFIC_MODE_NIGHT = 2;
    public static final int TRAFFIC_MODE_SATELLITE = 3;
    private int mTrafficMode = TRAFFIC_MODE_DAY;

    private final TrafficMapLayer trafficLayer;
    private final TrafficDarkMapLayer trafficDarkMapLayer;

    public TrafficLayerPlugin(MapView mapView, RenreVan renreVan) {
        trafficLayer = new TrafficMapLayer(mapView,renreVan);
        trafficDarkMapLayer = new TrafficDarkMapLayer(mapView,renreVan);
        mapView.addOnWillStartLoadingMapListener(this);
        mapView.addOnDidFinishLoadingStyleListener(this);
    }


    /**
     * 是否显示路况图层
     *
     * @param visible true，显示路况图层 false 不显示路况图层
     */
    public void setLayerVisibility(boolean visible){
        Log.i(TAG,"setLayerVisibility:"+visible);
        isLayerVisiable = visible;
        if(visible){
            // A mode outside 1 to 3 matches no case, so no layer changes although isLayerVisiable
            // becomes true.
            switch (getTrafficMode()){
                case TRAFFIC_MODE_DAY:{
                    // Night is hidden before day is shown. Both act on the same shared layers, so
                    // the final call decides visibility.
                    setDarkLayerVisibility(false);
                    setDayLayerVisibility(true);
                    break;
                }
                case TRAFFIC_MODE_NIGHT:{
                    setDayLayerVisibility(false);
                    setDarkLayerVisibility(true);
                    break;
                }
                case TRAFFIC_MODE_SATELLITE:{
                    // Satellite mode hides both layers while keeping isLayerVisiable.
                    setDayLayerVisibility(false);
                    setDarkLayerVisibility(false);
                    break;
                }
            }
        }else{
            // Hiding sends false to both layer objects whatever the mode, and each hides only if
            // it is attached.
            if(null != trafficLayer) {
                Log.i(TAG,"trafficLayer setLayerVisibility");
                trafficLayer.setLayerVisibility(visible);
            }
            if(null != trafficDarkMapLayer) {
                Log.i(TAG,"trafficDarkMapLayer setLayerVisibility");
                trafficDarkMapLayer.setLayerVisibility(visible);
            }
        }
    }

    /**
     * 是否显示白天路况图层
     *
     * @param visible true，显示路况图层 false 不显示路况图层
     */
    public void setDayLayerVisibility(boolean visible){
        if(null != trafficLayer) {
            trafficLayer.setLayerVisibility(visible);
        }
    }

    /**
     * 是否显示夜间路况图层
     *
     * @param visible true，显示路况图层 false 不显示路况图层
     */
    public void setDarkLayerVisibility(boolean visible){
        if(null != trafficDarkMapLayer) {
            trafficDarkMapLayer.setLayerVisibility(visible);
        }
    }

    /**
     * 获取路况模式
     *
     * @return 1 白天模式， 2 夜间模式， 3 卫星模式
     */
    public int getTrafficMode() {
        return mTrafficMode;
    }

    /**
     * 设置路况模式
     *
     * @param trafficMode 路况模式：1 白天模式， 2 夜间模式， 3 卫星模式
     */
    public void setTrafficMode(int trafficMode) {
        // The mode is stored even while hidden, so a later setLayerVisibility(true) picks it up.
        this.mTrafficMode = trafficMode;
        if(isLayerVisiable) {
            switch (trafficMode) {
                case TRAFFIC_MODE_DAY: {
                    // 白天模式
                    setDarkLayerVisibility(false);
                    setDayLayerVisibility(true);
                    break;
                }
                case TRAFFIC_MODE_NIGHT: {
                    // 夜间模式
                    setDayLayerVisibility(false);
                    setDarkLayerVisibility(true);
                    break;
                }
                case TRAFFIC_MODE_SATELLITE: {
                    // 卫星模式
                    setDarkLayerVisibility(false);
                    setDayLayerVisibility(false);
                    break;
                }
            }
        }
    }

    /**
     * Clearing isAttached makes the next setLayerVisibility(true) or onDidFinishLoadingStyle add
     * the source and layers again on the new style.
     */
    @Override
    public void onWillStartLoadingMap() {
        // mark layer as not added
        trafficLayer.setLayerAttached(false);
        // mark layer as not added
        trafficDarkMapLayer.setLayerAttached(false);
    }

    @Override
    public void onDidFinishLoadingStyle() {
        // Only layer objects that are visible but detached are rebuilt. removeSourceLayer first
        // clears any traffic source and tracked layers still in the style, and does nothing when
        // the source is absent; hidden layers stay detached until shown.
        if(trafficLayer.isLayerVisible() && !trafficLayer.isLayerAttached()){
            // 图层为可见状态并且没有添加到地图上
            trafficLayer.removeSourceLayer();
            trafficLayer.addSourceLayer();
        }

        if(trafficDarkMapLayer.isLayerVisible() && !trafficDarkMapLayer.isLayerAttached()){
            // 图层为可见状态并且没有添加到地图上
            trafficDarkMapLayer.removeSourceLayer();
            trafficDarkMapLayer.addSourceLayer();
        }
    }
}
