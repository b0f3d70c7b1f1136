/*
 * Connects the hill-shade layer to map events and exposes its visibility switch. The constructor
 * registers for the start of map loading, which marks the layer detached. It also registers for
 * the end of style loading, which calls the layer's remove and add hooks when it is visible but
 * detached; TerrainBaseLayer leaves both hooks empty.
 */
package cn.renrevan.api.plugins.terrain;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.plugins.base.IMapPlugin;

/**
 * 等高线图层插件类
 *
 */
public final class TerrainLayerPlugin implements MapView.OnDidFinishLoadingStyleListener,
        MapView.OnWillStartLoadingMapListener, IMapPlugin {

    private static final String TAG = "TerrainLayerPlugin";
    /**
     * Last value passed to setLayerVisibility, returned by isVisibility and kept apart from the
     * base layer's own flag.
     */
    private boolean isLayerVisiable = false;
    private final TerrainBaseLayer terrainBaseLayer;


    /**
     * 构造方法
     *
     * @param mapView
     * @param renreVan
     */
    public TerrainLayerPlugin(MapView mapView, RenreVan renreVan) {
        terrainBaseLayer = new TerrainBaseLayer(mapView, renreVan);
        mapView.addOnWillStartLoadingMapListener(this);
        mapView.addOnDidFinishLoadingStyleListener(this);
    }

    /**
     * 设置图层可见
     */
    public void setLayerVisibility(boolean visible) {
        this.isLayerVisiable = visible;
        if (terrainBaseLayer != null){
            terrainBaseLayer.setLayerVisibility(visible);
        }
    }

    public boolean isVisibility() {
        return isLayerVisiable;
    }



    @Override
    public void onWillStartLoadingMap() {
        terrainBaseLayer.setLayerAttached(false);
    }

    @Override
    public void onDidFinishLoadingStyle() {
        if (terrainBaseLayer.isLayerVisible()) {
            if (!terrainBaseLayer.isLayerAttached()) {
                terrainBaseLayer.removeSourceLayer();
                terrainBaseLayer.addSourceLayer();
            }
        }
    }
}
