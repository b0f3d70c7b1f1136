// Stand-in for the map SDK's FillLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public FillLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
