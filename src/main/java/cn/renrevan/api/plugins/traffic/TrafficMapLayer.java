/*
 * Day traffic layer: the base behaviour with the day style address and the road layer id that
 * isLayerExist checks.
 */
package cn.renrevan.api.plugins.traffic;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;

/**
 * 白天路况图层
 *
 */
public class TrafficMapLayer extends TrafficBaseLayer {

    public TrafficMapLayer(MapView mapView, RenreVan renreVan) {
        super(mapView, renreVan);
    }

    @Override
    protected String getRoadCondition() {
        return "aegis://styles/aegis/Traffic";
    }

    @Override
    protected String getTrafficLayerId() {
        return "road/SecondaryRoad";
    }

}
