/*
 * Describes one route point and copies itself through a Parcel; writeToParcel and CREATOR must
 * keep the same field order: name, coordinate, poiId, direction. Only the name can change after
 * construction.
 */
package com.renrevan.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.Poi;

/**
 * A start, end or via point of a navigation: name, coordinate (may be null when the POI id is
 * given), POI id and the heading at it (NO_DIRECTION when unknown).
 */
public class NaviPoi implements Parcelable {
    /** The heading value that means "unknown": the route request works one out. */
    public static final float NO_DIRECTION = 0.1111F;

    private String name;
    private LatLng2 coordinate;
    private String poiId;
    /**
     * Every constructor leaves this at NO_DIRECTION; only reading from a parcel replaces it.
     */
    private float direction = NO_DIRECTION;

    public NaviPoi() {
    }

    public NaviPoi(String name, LatLng2 coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public NaviPoi(Poi poi) {
        // A null poi throws NullPointerException before any field is set.
        this(poi.getName(), poi.getCoordinate(), poi.getPoiId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng2 getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }

    public float getDirection() {
        return direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // A null coordinate is written as a null marker and reads back as null.
        dest.writeParcelable(coordinate, flags);
        dest.writeString(poiId);
        dest.writeFloat(direction);
    }

    public static final Creator<NaviPoi> CREATOR = new Creator<NaviPoi>() {
        @Override
        public NaviPoi createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, which matches the write order of name,
            // coordinate and poiId.
            NaviPoi poi = new NaviPoi(in.readString(), (LatLng2) in.readParcelable(LatLng2.class.getClassLoader()), in.readString());
            // Set after construction, because the constructor leaves the NO_DIRECTION default.
            poi.direction = in.readFloat();
            return poi;
        }

        @Override
        public NaviPoi[] newArray(int size) {
            return new NaviPoi[size];
        }
    };
}
