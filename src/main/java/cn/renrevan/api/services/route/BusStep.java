/*
 * Describes one leg of a transit plan. A leg may hold a walk, several alternative bus lines, a
 * subway entrance and exit, and a railway segment, and any of the single items may be null when
 * the leg lacks it. As a Parcelable it writes walk, busLines, entrance, exit and railway in that
 * order and reads them back in the same order. The single items go through writeParcelable and
 * readParcelable, so a null item reads back as null.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交方案中的一段：步行、公交线路（可有几条可选）、地铁出入口、火车。
 */
public class BusStep implements Parcelable {
    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines = new ArrayList<>();
    private Doorway entrance;
    private Doorway exit;
    private RouteRailwayItem railway;

    public BusStep() {
    }

    protected BusStep(Parcel in) {
        walk = in.readParcelable(RouteBusWalkItem.class.getClassLoader());
        // busLines must already exist because readList adds to it; the field initialiser provides
        // the empty list.
        in.readList(busLines, RouteBusLineItem.class.getClassLoader());
        // entrance and exit are both Doorway, so only their position in the parcel tells them
        // apart. Swapping the write order would swap them on read.
        entrance = in.readParcelable(Doorway.class.getClassLoader());
        exit = in.readParcelable(Doorway.class.getClassLoader());
        railway = in.readParcelable(RouteRailwayItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(walk, flags);
        // writeList writes the size and then each element. A null list written here reads back
        // with nothing added, so busLines ends up empty rather than null.
        dest.writeList(busLines);
        dest.writeParcelable(entrance, flags);
        dest.writeParcelable(exit, flags);
        dest.writeParcelable(railway, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override
        public BusStep createFromParcel(Parcel source) {
            return new BusStep(source);
        }

        @Override
        public BusStep[] newArray(int size) {
            return new BusStep[size];
        }
    };

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public void setWalk(RouteBusWalkItem walk) {
        this.walk = walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public void setBusLines(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }

    public Doorway getEntrance() {
        return entrance;
    }

    public void setEntrance(Doorway entrance) {
        this.entrance = entrance;
    }

    public Doorway getExit() {
        return exit;
    }

    public void setExit(Doorway exit) {
        this.exit = exit;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    public void setRailway(RouteRailwayItem railway) {
        this.railway = railway;
    }
}
