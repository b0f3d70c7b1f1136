// Stand-in for the map SDK's HeatmapLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class HeatmapLayer extends Layer {

    public HeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public HeatmapLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
