/*
 * Rebuilds MapTile objects from a Parcel for Android's Parcelable mechanism. It reads the fields
 * in the order MapTile.writeToParcel writes them: version, x, y, data bytes, then enabled as an
 * int.
 */
package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * This class provides methods to read a {@link MapTile} instance from a Parcel.
 * 负责从Parcel中创建MapTile实例
 *
 */
final class MapTileCreator implements Parcelable.Creator<MapTile> {
	@Override
	public final MapTile createFromParcel(Parcel source) {
		return readTile(source);
	}
	
	@Override
	public final MapTile[] newArray(int size) {
		return createArray(size);
	}
	
	/**
	 * Each tile read here is newly constructed rather than taken from the pool, so its image data
	 * is decoded again.
	 */
	private static MapTile readTile(Parcel source) {
		final int version = source.readInt();
		final int x = source.readInt();
		final int y = source.readInt();
		final byte[] data = source.createByteArray();
		// Only the value 1 means enabled; any other int gives false.
		final boolean enabled = source.readInt() == 1 ? true : false;
		final MapTile tile;
		tile = new MapTile(version, x, y, data, enabled);
		
		return tile;
	}
	
	private static MapTile[] createArray(int size) {
		return new MapTile[size];
	}
}
