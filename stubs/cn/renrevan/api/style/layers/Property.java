// Stand-in for the map SDK's property names and values (renderer side).
package cn.renrevan.api.style.layers;

/**
 * Names and values of layer properties.
 */
public final class Property {

    public static final String VISIBILITY = "visibility";
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";

    private Property() {
    }
}
