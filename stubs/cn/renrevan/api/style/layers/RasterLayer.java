// Stand-in for the map SDK's RasterLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public RasterLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public RasterLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    public RasterLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }
}
