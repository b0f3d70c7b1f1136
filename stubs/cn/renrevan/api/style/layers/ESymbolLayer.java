// Stand-in for the map SDK's ESymbolLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class ESymbolLayer extends Layer {

    public ESymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public ESymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
