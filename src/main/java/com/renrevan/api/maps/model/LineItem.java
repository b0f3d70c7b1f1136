package com.renrevan.api.maps.model;

/**
 * A line item of a CircleOptions.
 */
public class LineItem extends RouteDispatcher {
}
