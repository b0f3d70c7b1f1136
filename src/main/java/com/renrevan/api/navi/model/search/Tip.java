/*
 * Carries one search suggestion and lets Android pass it between components as a Parcel;
 * writeToParcel and CREATOR must agree exactly on field order.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One input tip of the search page: the suggested place's POI id, name and point.
 */
public class Tip implements Parcelable {
    private final String poiID;
    private final String name;
    private final LatLonPoint point;

    public Tip(String poiID, String name, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiID);
        dest.writeString(name);
        // The layout is poiID, name, a flag int (1 when a point follows, 0 when not), then
        // latitude and longitude only when the flag is 1.
        dest.writeInt(point != null ? 1 : 0);
        if (point != null) {
            dest.writeDouble(point.getLatitude());
            dest.writeDouble(point.getLongitude());
        }
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            String poiID = in.readString();
            String name = in.readString();
            // Java evaluates the two arguments left to right, so the first double read becomes the
            // latitude, matching the write order.
            LatLonPoint point = in.readInt() == 1 ? new LatLonPoint(in.readDouble(), in.readDouble()) : null;
            return new Tip(poiID, name, point);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
