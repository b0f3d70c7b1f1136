// Stand-in for the map SDK's CircleLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class CircleLayer extends Layer {

    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
