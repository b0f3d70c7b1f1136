/*
 * Holds the list reference as given, so later changes to the list show through points.
 */
package com.renrevan.api.maps.model;

import java.util.List;

/**
 * A line item of a CircleOptions.
 */
public class LineItem extends RouteDispatcher {
    public final List<LatLng2> points;

    public LineItem(List<LatLng2> points) {
        this.points = points;
    }
}
