/*
 * Night traffic layer: the base behaviour with its own style address and the road layer id that
 * isLayerExist checks.
 */
package cn.renrevan.api.plugins.traffic;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;

/**
 * 夜间路况图层
 *
 */
public class TrafficDarkMapLayer extends TrafficBaseLayer {

    public TrafficDarkMapLayer(MapView mapView, RenreVan renreVan) {
        super(mapView, renreVan);
    }


    @Override
    protected String getRoadCondition() {
        return "aegis://styles/aegis/TrafficDark";
    }

    @Override
    protected String getTrafficLayerId() {
        return "road/SecondaryRoad2";
    }

}
