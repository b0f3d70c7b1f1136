/*
 * Holds an int type and two LatLng2 points, fixed at construction, and hands parcelling to the
 * static PairCreator.writeToParcel, so the field order in the parcel is set there.
 */
package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A typed pair of points (parcelled by PairCreator).
 */
public class PoiDetailDispatcher implements Parcelable {
    public static final PairCreator CREATOR = new PairCreator();

    private final int type;
    public final LatLng2 first;
    public final LatLng2 second;

    public PoiDetailDispatcher(int type, LatLng2 first, LatLng2 second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing and CREATOR both live in PairCreator, so a change of parcel layout is made in
        // that one class.
        PairCreator.writeToParcel(this, dest, flags);
    }
}
