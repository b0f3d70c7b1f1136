/*
 * Holds the result of a driving route search: the start and target points from RouteResult, an
 * estimated taxi cost and the candidate DrivePath list. writeToParcel writes the RouteResult part
 * first, then taxiCost, then the paths. The Parcel constructor reads them in that order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路径规划结果。
 */
public class DriveRouteResult extends RouteResult {
    private float taxiCost;
    private List<DrivePath> paths = new ArrayList<>();

    public DriveRouteResult() {
    }

    protected DriveRouteResult(Parcel in) {
        super(in);
        taxiCost = in.readFloat();
        // Appends into the list created by the field initializer. Each DrivePath is rebuilt
        // through its own CREATOR, which the DrivePath class loader lets Parcel find.
        in.readList(paths, DrivePath.class.getClassLoader());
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

    public static final Creator<DriveRouteResult> CREATOR = new Creator<DriveRouteResult>() {
        @Override
        public DriveRouteResult createFromParcel(Parcel source) {
            return new DriveRouteResult(source);
        }

        @Override
        public DriveRouteResult[] newArray(int size) {
            return new DriveRouteResult[size];
        }
    };

    public float getTaxiCost() {
        return taxiCost;
    }

    public void setTaxiCost(float taxiCost) {
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }
}
