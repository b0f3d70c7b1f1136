package com.renrevan.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.col.navi.BitmapRecycler;
import com.renrevan.api.col.navi.ObjectPool;

/**
 * This class represents a map tile.
 * 
 * 地图瓦片，可通过Parcel传递
 */
public final class MapTile implements Parcelable {
	/**
	 * Image data about the map tile.
	 * 地图瓦片的图像数据。
	 */
	public final byte[] data;
	
	/**
	 * Indicates whether the tile is enabled.
	 * 指示切片是否起作用。
	 */
	private final boolean enabled;

	/**
	 * The index of this map tile along the x coordinate.
	 * 此瓦片沿x坐标的索引
	 */
	public final int x;

	/**
	 * The index of this map tile along the y coordinate.
	 * 此瓦片沿y坐标的索引
	 */
	public final int y;

	/**
	 * Version of the data format.
	 * 表示数据格式的版本
	 */
	private final int version;
	
	/**
	 * Image texture data decoded from {@link #data}.
	 * 由data解码得到的图像纹理数据。
	 */
	private TileBitmap bitmapDesc;
	
	public static final MapTileCreator CREATOR = new MapTileCreator();
	
	/**
	 * Pool of reusable {@link MapTile} instances.
	 * 可复用的MapTile对象池
	 */
	private static final ObjectPool.Pool<MapTile> POOL = new ObjectPool.Pool<MapTile>(18);
	
	/**
	 * Gets a MapTile from the object pool, or creates a new one if the pool is empty.
	 * 
	 * @return MapTile
	 */
	public static MapTile obtain() {
		// acquire() yields null when the pool is empty, so a fresh tile is built instead.
		MapTile tile = POOL.acquire();
		if (tile == null) {
			tile = new MapTile();
		}
		return tile;
	}
	
	MapTile(int version, int x, int y, byte[] data, boolean enabled) {
		this.version = version;
		this.x = x;
		this.y = y;
		this.data = data;
		
		//将图像数据解码为Bitmap并封装至TileBitmap
		try {
			// Null data skips decoding and leaves bitmapDesc null.
			if(this.data != null){
				Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
				this.bitmapDesc = TileBitmapEncoder.encode(image);
				// The temporary Bitmap is recycled as soon as it has been encoded.
				BitmapRecycler.recycle(image); //回收临时Bitmap
			}
		} catch (Throwable e) {
			// Any decode or encode failure is only logged; the tile is still built, with
			// bitmapDesc possibly null.
			e.printStackTrace();
		}
		
		this.enabled = enabled;
	}
	
	private MapTile() {
		// Default tile: version 1, indices -1, no data and enabled; with null data no bitmap is
		// decoded.
		this(1, -1, -1, null, true);
	}

	/**
	 * @hide
	 */
	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * @hide
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Write order must match readTile in MapTileCreator. bitmapDesc is not written; the reader
		// rebuilds it from data.
		dest.writeInt(version);
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeByteArray(data);
		dest.writeInt(enabled ? 1 : 0);
	}
}
