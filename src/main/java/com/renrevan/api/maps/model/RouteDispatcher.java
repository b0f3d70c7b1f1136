package com.renrevan.api.maps.model;

/**
 * A geometry item that CircleOptions keeps and filters by its circle: a PointItem or a LineItem.
 */
public abstract class RouteDispatcher {
}
