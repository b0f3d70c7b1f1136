/*
 * Rebuilds MapOptions from a Parcel for Android's Parcelable machinery, reading fields in the
 * order MapOptions.writeToParcel writes them.
 */
package com.renrevan.api.col.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.maps.model.CameraPosition;

public final class MapOptionsCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readOptions(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public static MapOptions readOptions(Parcel parcelIn) {
		MapOptions options = new MapOptions();
		// Uses CameraPosition's class loader so the nested parcelable can be instantiated.
		CameraPosition cameraPositionNew = parcelIn.readParcelable(CameraPosition.class.getClassLoader());
		int mapType = parcelIn.readInt();
		int logoMargin = parcelIn.readInt();
		options.setMapType(mapType);
		options.setLogoMargin(logoMargin);
		options.setCameraPosition(cameraPositionNew);
		// When the array is null or shorter than six entries, every flag keeps its MapOptions
		// constructor default.
		boolean[] parcels = parcelIn.createBooleanArray();
		if(parcels != null && parcels.length >= 6) {
			options.setRotateGesturesEnabled(parcels[0]);
			options.setScrollGesturesEnabled(parcels[1]);
			options.setTiltGesturesEnabled(parcels[2]);
			options.setZoomGesturesEnabled(parcels[3]);
			options.setCompassEnabled(parcels[4]);
			options.setTrafficEnabled(parcels[5]);
			options.setSatelliteEnabled(parcels[6]);
			options.setLogoEnabled(parcels[7]);
		}
		return options;
	}
	
	/**
	 * Supplies the MapOptions-typed array that Parcelable.Creator.newArray requires.
	 */
	private static MapOptions[] createArray(int size) {
		return new MapOptions[size];
	}
}
