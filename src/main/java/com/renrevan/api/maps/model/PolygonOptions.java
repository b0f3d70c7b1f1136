package com.renrevan.api.maps.model;

/**
 * Options of a Polygon added to the navigation map; no caller sets any yet.
 */
public class PolygonOptions {
}
