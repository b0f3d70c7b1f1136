/*
 * An immutable holder of four corner positions, passed in clockwise from the top left. The
 * constructor stores the references as given, with no checks.
 */
package cn.renrevan.api.geometry;

/**
 * Four corners of a quadrilateral on the map, e.g. where an image source is placed.
 */
public class LatLngQuad {

    private final LatLng topLeft;
    private final LatLng topRight;
    private final LatLng bottomRight;
    private final LatLng bottomLeft;

    public LatLngQuad(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
