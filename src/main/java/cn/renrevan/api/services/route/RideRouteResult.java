/*
 * Holds the result of a cycling search: the start and target points from RouteResult, followed by
 * a list of RidePath alternatives. RouteSearch.calculateRideRouteAsyn delivers one of these after
 * Utils parses the reply.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路径规划结果。
 */
public class RideRouteResult extends RouteResult {
    private List<RidePath> paths = new ArrayList<>();

    public RideRouteResult() {
    }

    protected RideRouteResult(Parcel in) {
        super(in);
        // Must follow super, which reads the two points that writeToParcel wrote first.
        in.readList(paths, RidePath.class.getClassLoader());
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

    public static final Creator<RideRouteResult> CREATOR = new Creator<RideRouteResult>() {
        @Override
        public RideRouteResult createFromParcel(Parcel source) {
            return new RideRouteResult(source);
        }

        @Override
        public RideRouteResult[] newArray(int size) {
            return new RideRouteResult[size];
        }
    };

    public List<RidePath> getPaths() {
        return paths;
    }

    public void setPaths(List<RidePath> paths) {
        this.paths = paths;
    }
}
