// Stand-in for the map SDK's SymbolLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

public class SymbolLayer extends Layer {

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
