/*
 * Connects the satellite layer to map events and exposes its controls. The constructor registers
 * for the start of map loading, which marks the layer detached. It also registers for the end of
 * style loading, which removes and re-adds the imagery when the layer is visible but detached. The
 * other calls forward directly to the base layer.
 */
package cn.renrevan.api.plugins.satellite;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.base.IMapPlugin;

/**
 * 卫星图层插件类
 *
 */
public final class SatelliteLayerPlugin implements MapView.OnDidFinishLoadingStyleListener,
        MapView.OnWillStartLoadingMapListener, IMapPlugin {

    private static final String TAG = "SatelliteLayerPlugin";
    /**
     * Last value passed to setLayerVisibility, reported by isVisibility; it is kept apart from the
     * base layer's own flag.
     */
    private boolean isLayerVisiable = false;
    private final SatelliteBaseLayer satelliteBaseLayer;


    /**
     * 构造方法
     *
     * @param mapView
     * @param renreVan
     */
    public SatelliteLayerPlugin(MapView mapView, RenreVan renreVan) {
        satelliteBaseLayer = new SatelliteBaseLayer(mapView, renreVan);
        mapView.addOnWillStartLoadingMapListener(this);
        mapView.addOnDidFinishLoadingStyleListener(this);
    }

    /**
     * 设置图层可见
     */

    public void setLayerVisibility(boolean visible) {
        this.isLayerVisiable = visible;
        if (satelliteBaseLayer != null) {
            satelliteBaseLayer.setLayerVisibility(visible);
        }
    }

    /**
     * 添加卫星图
     */
    public void addSateLayers() {
        if (satelliteBaseLayer != null)
            satelliteBaseLayer.addMapLayer();
    }


    public void setShowRoadNet(boolean isShowRoadNet) {
        if (satelliteBaseLayer != null)
            satelliteBaseLayer.setShowRoadNet(isShowRoadNet);
    }

    /**
     * 移除卫星图
     */
    public void removeSateLayers() {
        if (satelliteBaseLayer != null)
            satelliteBaseLayer.removeMapLayer();
    }

    public boolean isVisibility() {
        return isLayerVisiable;
    }


    @Override
    public void onWillStartLoadingMap() {
        satelliteBaseLayer.setLayerAttached(false);
    }

    /**
     * Remove runs before add, so the add, which skips when the source already exists, starts from
     * a style without it.
     */
    @Override
    public void onDidFinishLoadingStyle() {
        if (satelliteBaseLayer.isLayerVisible()) {
            if (!satelliteBaseLayer.isLayerAttached()) {
                satelliteBaseLayer.removeSourceLayer();
                satelliteBaseLayer.addSourceLayer();
            }
        }
    }
}
