/*
 * Parcelable point used to request a route, carrying a name, longitude, latitude, POI id and
 * address. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * (name, longitude, latitude, id, address). Android uses CREATOR to rebuild the object after it
 * passes through a Bundle.
 */
package cn.renrevan.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 算路用的点：名称、经纬度、POI id 和地址。经由 Bundle 在页面之间传递。
 */
public class NaviPoi implements Parcelable {

    private String name;
    private double longitude;
    private double latitude;
    private String id;
    private String address;

    public NaviPoi() {
    }

    /**
     * Takes longitude before latitude, the reverse of NaviLatLng's constructor, and leaves id and
     * address null.
     */
    public NaviPoi(double longitude, double latitude, String name) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected NaviPoi(Parcel in) {
        name = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        id = in.readString();
        address = in.readString();
    }

    public static final Creator<NaviPoi> CREATOR = new Creator<NaviPoi>() {
        @Override
        public NaviPoi createFromParcel(Parcel in) {
            return new NaviPoi(in);
        }

        @Override
        public NaviPoi[] newArray(int size) {
            return new NaviPoi[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(id);
        dest.writeString(address);
    }
}
