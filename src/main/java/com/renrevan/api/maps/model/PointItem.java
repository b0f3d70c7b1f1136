package com.renrevan.api.maps.model;

/**
 * A point item of a CircleOptions.
 */
public class PointItem extends RouteDispatcher {
}
