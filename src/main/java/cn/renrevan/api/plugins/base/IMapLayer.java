package cn.renrevan.api.plugins.base;

import cn.renrevan.api.maps.Style;

/**
 * <p>
 * 与 {@link MapView} 中图层相关的接口。
 */
public interface IMapLayer {

    /**
     * 添加资源和图层
     */
    void addSourceLayer();

    /**
     * 移除资源和图层
     */
    void removeSourceLayer();

    /**
     * 图层是否存在
     * @param style 样式
     * @return 存在性
     */
    boolean isLayerExist(Style style);

    /**
     * 资源是否存在
     * @param style 样式
     * @return 存在性
     */
    boolean isSourceExist(Style style);

    /**
     * 显示图层
     */
    void showLayer();

    /**
     * 隐藏图层
     */
    void hideLayer();

    /**
     * 可见性
     *
     * @param visible 图层是否可见
     */
    void setLayerVisibility(boolean visible);

    /**
     * 图层是否可见
     *
     * @return 结果
     */
    boolean isLayerVisible();

    /**
     * 图层是否已添加到地图上
     *
     * @return 是否添加
     */
    boolean isLayerAttached();

    /**
     * 图层添加至地图
     * @param isAttached 是否添加
     */
    void setLayerAttached(boolean isAttached);

}
