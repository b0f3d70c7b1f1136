// Stand-in for the map SDK's HeatmapLayer (renderer side): keeps what it is given, see Layer.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

public class HeatmapLayer extends Layer {

    public HeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public HeatmapLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public HeatmapLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    public HeatmapLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }
}
