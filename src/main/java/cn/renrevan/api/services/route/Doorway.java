/*
 * Holds an entrance's name and coordinate and makes it Parcelable, so it can be passed through
 * Parcels. writeToParcel writes the name and then the point, and the Parcel constructor reads them
 * back in that same order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 入口信息
 */
public class Doorway implements Parcelable {
    //入口名称
    private String name;
    //入口坐标
    private LatLonPoint latLonPoint;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Must stay second, matching the read order in the Parcel constructor.
        dest.writeParcelable(latLonPoint, flags);
    }

    public Doorway(Parcel in) {
        name = in.readString();
        // Uses LatLonPoint's class loader so the nested Parcelable can be recreated.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public static final Creator<Doorway> CREATOR = new Creator<Doorway>() {
        @Override
        public Doorway createFromParcel(Parcel source) {
            // A null source yields null instead of a Doorway.
            if (source == null) {
                return null;
            }
            return new Doorway(source);
        }

        @Override
        public Doorway[] newArray(int size) {
            return new Doorway[size];
        }
    };

    public Doorway() {
    }



}
