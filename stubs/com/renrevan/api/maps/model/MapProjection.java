/*
 * Stand-in for the navigation map renderer's projection (not available here); the camera state
 * hands it out and nothing calls on it yet.
 */
package com.renrevan.api.maps.model;

public class MapProjection {
}
