// Stand-in for the map SDK's LineLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
