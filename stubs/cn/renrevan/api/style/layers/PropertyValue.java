// Stand-in for the map SDK's layer property value (renderer side): a named value or expression.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

/**
 * One layer property: its name and its value, which may be an {@link Expression}.
 */
public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isExpression() {
        return value instanceof Expression;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
