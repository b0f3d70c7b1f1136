package com.renrevan.api.col.navi;

/** An overlay of the map's scene. */
public class MapOverlay {
}
