/*
 * A Parcelable bean for one bus station: an id, a name and a position, all settable and all null
 * after the no-argument constructor.
 */
package cn.renrevan.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 公交站点。
 */
public class BusStationItem implements Parcelable {
    private String busStationId;
    private String busStationName;
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, id, name and then point;
     * changing one order without the other scrambles the fields.
     */
    protected BusStationItem(Parcel in) {
        busStationId = in.readString();
        busStationName = in.readString();
        // The LatLonPoint class loader lets the parcel rebuild the nested point through its
        // CREATOR; a point written as null comes back null.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationId);
        dest.writeString(busStationName);
        dest.writeParcelable(latLonPoint, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Used by the Android framework to rebuild the item from a parcel.
     */
    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel source) {
            return new BusStationItem(source);
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };

    public String getBusStationId() {
        return busStationId;
    }

    public void setBusStationId(String busStationId) {
        this.busStationId = busStationId;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
