/*
 * The truck route planning result: RouteResult's fields plus a list of TruckPath alternatives. The
 * superclass's part is parcelled first and the path list after it. Each path in turn parcels its
 * own steps, so the whole tree moves in one Parcel.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 货车路径规划结果。
 */
public class TruckRouteRestult extends RouteResult {
    private List<TruckPath> paths = new ArrayList<>();

    public TruckRouteRestult() {
    }

    /**
     * Order mirrors writeToParcel: RouteResult's fields, then the list. readList appends into the
     * list created at construction, rebuilding each path with TruckPath's class loader.
     */
    protected TruckRouteRestult(Parcel in) {
        super(in);
        in.readList(paths, TruckPath.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(paths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TruckRouteRestult> CREATOR = new Creator<TruckRouteRestult>() {
        @Override
        public TruckRouteRestult createFromParcel(Parcel source) {
            return new TruckRouteRestult(source);
        }

        @Override
        public TruckRouteRestult[] newArray(int size) {
            return new TruckRouteRestult[size];
        }
    };

    public List<TruckPath> getPaths() {
        return paths;
    }

    public void setPaths(List<TruckPath> paths) {
        this.paths = paths;
    }
}
