/*
 * Describes one transit line ridden within a bus plan: line id, name and type, distance and
 * duration, the departure and arrival stations, the stations passed and their count, the first and
 * last bus times, and the line's polyline. It parcels twelve values in a fixed order through four
 * mechanisms. Strings, floats and an int are written directly, the two stations use
 * writeParcelable, the two lists use writeList, and the two Dates use writeSerializable. The
 * Parcel constructor must read each value with the matching reader at the same position.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.busline.BusStationItem;
import cn.renrevan.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公交方案中乘坐的一条线路。
 */
public class RouteBusLineItem implements Parcelable {
    private String busLineId;
    private String busLineName;
    private String busLineType;
    private float distance;
    private float duration;
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    /**
     * passStations and passStationNum are stored separately, and nothing in this class keeps the
     * count equal to the list size.
     */
    private List<BusStationItem> passStations = new ArrayList<>();
    private int passStationNum;
    /**
     * Date is Serializable rather than Parcelable, so both time fields go through Java
     * serialization. A null Date is written and read back as null.
     */
    private Date firstBusTime;
    private Date lastBusTime;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public RouteBusLineItem() {
    }

    protected RouteBusLineItem(Parcel in) {
        busLineId = in.readString();
        busLineName = in.readString();
        busLineType = in.readString();
        distance = in.readFloat();
        duration = in.readFloat();
        // readParcelable needs BusStationItem's class loader so that the unmarshaller can find its
        // CREATOR. A station written as null comes back as null.
        departureBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        arrivalBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        in.readList(passStations, BusStationItem.class.getClassLoader());
        passStationNum = in.readInt();
        // The cast relies on this slot holding what writeToParcel wrote for firstBusTime, which is
        // either a Date or null. The next slot is lastBusTime in the same form.
        firstBusTime = (Date) in.readSerializable();
        lastBusTime = (Date) in.readSerializable();
        in.readList(polyline, LatLonPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineId);
        dest.writeString(busLineName);
        dest.writeString(busLineType);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        // Passes flags through so that the nested stations see the same write flags as this item.
        dest.writeParcelable(departureBusStation, flags);
        dest.writeParcelable(arrivalBusStation, flags);
        dest.writeList(passStations);
        dest.writeInt(passStationNum);
        // writeSerializable lets a null or any Date instance round-trip intact, at the cost of a
        // serialized form rather than a primitive write.
        dest.writeSerializable(firstBusTime);
        dest.writeSerializable(lastBusTime);
        dest.writeList(polyline);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
        @Override
        public RouteBusLineItem createFromParcel(Parcel source) {
            return new RouteBusLineItem(source);
        }

        @Override
        public RouteBusLineItem[] newArray(int size) {
            return new RouteBusLineItem[size];
        }
    };

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public void setBusLineType(String busLineType) {
        this.busLineType = busLineType;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public void setDepartureBusStation(BusStationItem departureBusStation) {
        this.departureBusStation = departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public void setArrivalBusStation(BusStationItem arrivalBusStation) {
        this.arrivalBusStation = arrivalBusStation;
    }

    /**
     * Returns the live list. Changes made through it are parcelled on the next write but do not
     * update passStationNum.
     */
    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public void setPassStations(List<BusStationItem> passStations) {
        this.passStations = passStations;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public void setPassStationNum(int passStationNum) {
        this.passStationNum = passStationNum;
    }

    public Date getFirstBusTime() {
        return firstBusTime;
    }

    public void setFirstBusTime(Date firstBusTime) {
        this.firstBusTime = firstBusTime;
    }

    public Date getLastBusTime() {
        return lastBusTime;
    }

    public void setLastBusTime(Date lastBusTime) {
        this.lastBusTime = lastBusTime;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}
