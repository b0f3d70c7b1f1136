// Stand-in for the map SDK's style layer (the renderer is not rebuilt): it keeps its id, source,
// zoom range, filter and properties, and answers from them; it draws nothing.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A style layer: what it was given, by property name.
 */
public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private String sourceLayer;
    private Expression filter;
    private float minZoom = 0;
    private float maxZoom = 24;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /** The value set under a property name, or an empty value. */
    @SuppressWarnings("unchecked")
    public <T> PropertyValue<T> getProperty(String name) {
        PropertyValue<?> value = properties.get(name);
        return value != null ? (PropertyValue<T>) value : new PropertyValue<T>(name, null);
    }

    /** "visible" unless set otherwise. */
    public PropertyValue<String> getVisibility() {
        PropertyValue<String> value = getProperty(Property.VISIBILITY);
        return value.value != null ? value : new PropertyValue<>(Property.VISIBILITY, Property.VISIBLE);
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public Expression getFilter() {
        return filter;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + id + " <- " + sourceId + ", " + properties.values() + "}";
    }
}
