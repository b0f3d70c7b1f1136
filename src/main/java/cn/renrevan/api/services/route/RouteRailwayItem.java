/*
 * Holds a train leg of a bus plan: the trip string and the departure and arrival Doorway stops.
 * They are parcelled as one string followed by two nested parcelables.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公交方案中的火车段：车次和上下车站。
 */
public class RouteRailwayItem implements Parcelable {
    private String trip;
    private Doorway departurestop;
    private Doorway arrivalstop;

    public RouteRailwayItem() {
    }

    /**
     * Stops are read departure first, then arrival, as writeToParcel writes them. Both are
     * Doorway, so their order is the only thing that tells them apart in the stream.
     */
    protected RouteRailwayItem(Parcel in) {
        trip = in.readString();
        departurestop = in.readParcelable(Doorway.class.getClassLoader());
        arrivalstop = in.readParcelable(Doorway.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trip);
        // writeParcelable records the concrete class name ahead of the data, which is why reading
        // needs Doorway's class loader. A null stop round-trips as null.
        dest.writeParcelable(departurestop, flags);
        dest.writeParcelable(arrivalstop, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteRailwayItem> CREATOR = new Creator<RouteRailwayItem>() {
        @Override
        public RouteRailwayItem createFromParcel(Parcel source) {
            return new RouteRailwayItem(source);
        }

        @Override
        public RouteRailwayItem[] newArray(int size) {
            return new RouteRailwayItem[size];
        }
    };

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public Doorway getDeparturestop() {
        return departurestop;
    }

    public void setDeparturestop(Doorway departurestop) {
        this.departurestop = departurestop;
    }

    public Doorway getArrivalstop() {
        return arrivalstop;
    }

    public void setArrivalstop(Doorway arrivalstop) {
        this.arrivalstop = arrivalstop;
    }
}
