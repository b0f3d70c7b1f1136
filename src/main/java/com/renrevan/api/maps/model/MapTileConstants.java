package com.renrevan.api.maps.model;

/**
 *
 * Constants relative to map tile.
 * 
 */
public interface MapTileConstants {
	
	/**
	 * Default tile.
	 */
	MapTile DEFAULT_TILE = MapTile.obtain();
}
