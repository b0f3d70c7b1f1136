/*
 * Base for map layers that holds the map view, the map object and the visibility and attachment
 * flags, and decides when a subclass's addSourceLayer, showLayer and hideLayer run. The add step
 * runs only while isAttached is false, so a subclass should call setLayerAttached(true) once its
 * source and layer are on the map, or every show re-adds them. This class never writes isVisible;
 * isLayerVisible reports whatever a subclass stores.
 */
package cn.renrevan.api.plugins.base;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;

/**
 * <p>
 * 基类
 */
public abstract class BaseMapLayer implements IMapLayer {

    protected MapView mapView;
    protected RenreVan renreVan;

    /**
     * 图层是否可见，默认不可见
     */
    protected volatile boolean isVisible = false;

    /**
     * 图层是否添加，默认未添加
     */
    protected volatile boolean isAttached = false;


    /**
     * 插件类
     * @param mapView mapView
     * @param renreVan renreVan
     */
    protected BaseMapLayer(MapView mapView, RenreVan renreVan) {
        this.mapView = mapView;
        this.renreVan = renreVan;
    }

    /**
     * 图层可见性，需要实现具体逻辑
     * @param visible 是否可见
     */
    @Override
    public void setLayerVisibility(boolean visible) {
        if(visible){
            if(!isAttached){
                addSourceLayer();
            }
            showLayer();
        }else{
            // Hiding a layer that was never attached does nothing, since nothing is on the map to
            // hide.
            if(isAttached){
                hideLayer();
            }
        }
    }


    /**
     * 图层是否可见
     * @return 是否可见
     */
    @Override
    public boolean isLayerVisible() {
        return isVisible;
    }

    /**
     * 图层是否添加到地图上
     * @return 是否添加
     */
    @Override
    public boolean isLayerAttached() {
        return isAttached;
    }

    /**
     * 图层添加至地图
     * @param attached 图层状态
     */
    @Override
    public void setLayerAttached(boolean attached) {
        isAttached = attached;
    }
}
