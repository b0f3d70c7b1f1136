package com.renrevan.api.col.navi;

/** A layer of the map's scene. */
public class MapLayer {
}
