// Stand-in for the map SDK's RasterLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public RasterLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
