// Stand-in for the map SDK's ESymbolLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

public class ESymbolLayer extends Layer {

    public ESymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public ESymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public ESymbolLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    public ESymbolLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }
}
