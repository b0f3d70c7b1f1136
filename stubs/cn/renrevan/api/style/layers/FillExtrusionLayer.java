// Stand-in for the map SDK's FillExtrusionLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class FillExtrusionLayer extends Layer {

    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public FillExtrusionLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
