/*
 * Holds the settings used to start a map; they are built with chained setters that each return
 * this and carried across Android Parcels. writeToParcel writes the camera position, then mapType
 * and logoMargin, then the eight boolean flags as one array. MapOptionsCreator reads them back in
 * that same order, so any change to one side must be matched on the other.
 */
package com.renrevan.api.col.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.maps.model.CameraPosition;

public final class MapOptions implements Parcelable{
	 
	/**
	 * After unparceling, these defaults survive only for the boolean flags, and only when the
	 * flags array is null or shorter than six entries.
	 */
	private int mapType = 1;
	/**
	 * Null until setCameraPosition is called. writeParcelable records a null in that case, and
	 * readParcelable gives back null.
	 */
	private CameraPosition cameraPosition;
	private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
	private boolean compassEnabled = true;
    private boolean trafficEnabled = false;
    private boolean satelliteEnabled = false;
    private boolean logoEnabled = false;
	private int logoMargin = 0;
    /**
     * Android looks up this public static CREATOR by name when unparceling; MapOptionsCreator
     * builds the instance.
     */
    public static final MapOptionsCreator CREATOR = new MapOptionsCreator();

	public MapOptions(){
	}
	
	public MapOptions setLogoMargin(int logoMargin) {
		this.logoMargin = logoMargin;
		return this;
	}
	
	public MapOptions setTrafficEnabled(boolean trafficEnabled) {
		this.trafficEnabled = trafficEnabled;
		return this;
	}
	
	public MapOptions setMapType(int mapType) {
		this.mapType = mapType;
		return this;
	}
	
	public MapOptions setCameraPosition(CameraPosition cameraPosition) {
		this.cameraPosition = cameraPosition;
		return this;
	}
	
	public MapOptions setLogoEnabled(boolean logoEnabled) {
		this.logoEnabled = logoEnabled;
		return this;
	}
	
	public MapOptions setCompassEnabled(boolean compassEnabled) {
		this.compassEnabled = compassEnabled;
		return this;
	}
	
	public MapOptions setSatelliteEnabled(boolean satelliteEnabled) {
		this.satelliteEnabled = satelliteEnabled;
		return this;
	}
	
	public MapOptions setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
		this.scrollGesturesEnabled = scrollGesturesEnabled;
		return this;
	}
	
	public MapOptions setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
		this.zoomGesturesEnabled = zoomGesturesEnabled;
		return this;
	}

	public MapOptions setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
		this.tiltGesturesEnabled = tiltGesturesEnabled;
		return this;
	}

	public MapOptions setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
		this.rotateGesturesEnabled = rotateGesturesEnabled;
		return this;
	}
	
	public int getLogoMargin(){
		return this.logoMargin;
	}
	
	public int getMapType(){
		return this.mapType;
	}
	
	public CameraPosition getCameraPosition(){
		return this.cameraPosition;
	}
	
	public boolean isLogoEnabled(){
		return this.logoEnabled;
	}
	
	public boolean isCompassEnabled(){
		return this.compassEnabled;
	}
	
	public boolean isSatelliteEnabled(){
		return this.satelliteEnabled;
	}
	
	public boolean isScrollGesturesEnabled(){
		return this.scrollGesturesEnabled;
	}
	
	public boolean isZoomGesturesEnabled(){
		return this.zoomGesturesEnabled;
	}
	
	public boolean isTiltGesturesEnabled(){
		return this.tiltGesturesEnabled;
	}

	public boolean isRotateGesturesEnabled(){
		return this.rotateGesturesEnabled;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.cameraPosition, flags);
		parcel.writeInt(mapType);
        parcel.writeInt(logoMargin);
		// The index order matters: readOptions maps 0 to rotate, 1 scroll, 2 tilt, 3 zoom, 4
		// compass, 5 traffic, 6 satellite and 7 logo.
		parcel.writeBooleanArray(new boolean[] {
			rotateGesturesEnabled,
			scrollGesturesEnabled,
			tiltGesturesEnabled,
			zoomGesturesEnabled,
			compassEnabled,
			trafficEnabled,
			satelliteEnabled,
			logoEnabled
        });
	}
	
}
