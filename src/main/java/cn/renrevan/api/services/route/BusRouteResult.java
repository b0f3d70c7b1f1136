/*
 * Holds the result of a transit route search: the taxi cost and a list of BusPath plans, on top of
 * RouteResult's fields. In the parcel, RouteResult's data comes first, then taxiCost, then paths,
 * and they are read back in that same order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交路径规划结果。
 */
public class BusRouteResult extends RouteResult {
    private float taxiCost;
    /**
     * readList fills this existing list, so it must not be null when the Parcel constructor runs;
     * the initialiser guarantees that.
     */
    private List<BusPath> paths = new ArrayList<>();

    public BusRouteResult() {
    }

    protected BusRouteResult(Parcel in) {
        super(in);
        taxiCost = in.readFloat();
        // Each plan is rebuilt through BusPath.CREATOR, found via BusPath's class loader, and
        // appended in parcel order.
        in.readList(paths, BusPath.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(taxiCost);
        dest.writeList(paths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel source) {
            return new BusRouteResult(source);
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };

    public float getTaxiCost() {
        return taxiCost;
    }

    public void setTaxiCost(float taxiCost) {
        this.taxiCost = taxiCost;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public void setPaths(List<BusPath> paths) {
        this.paths = paths;
    }
}
