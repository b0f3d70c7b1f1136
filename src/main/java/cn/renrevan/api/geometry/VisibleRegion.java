/*
 * An immutable public-field holder for the four screen-corner positions and a bounds box. The
 * constructor stores the given references without checking that the bounds match the corners.
 */
package cn.renrevan.api.geometry;

/**
 * The part of the map on screen: its four corners and their bounds.
 */
public class VisibleRegion {

    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight,
                         LatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }
}
