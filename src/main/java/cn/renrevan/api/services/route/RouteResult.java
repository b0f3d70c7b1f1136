/*
 * Base for route search results. It holds the start and target points and parcels them as two
 * nested LatLonPoint parcelables. DriveRouteResult and RideRouteResult write these first through
 * super, and read them first through this constructor, before their own fields.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 路径规划结果的公共部分：起点和终点。
 */
public class RouteResult implements Parcelable {
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public RouteResult() {
    }

    /**
     * Protected so that subclasses can chain to it. It must consume exactly the two values that
     * writeToParcel wrote, because subclass data follows directly after them.
     */
    protected RouteResult(Parcel in) {
        startPos = in.readParcelable(LatLonPoint.class.getClassLoader());
        targetPos = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startPos, flags);
        dest.writeParcelable(targetPos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteResult> CREATOR = new Creator<RouteResult>() {
        @Override
        public RouteResult createFromParcel(Parcel source) {
            return new RouteResult(source);
        }

        @Override
        public RouteResult[] newArray(int size) {
            return new RouteResult[size];
        }
    };

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public void setStartPos(LatLonPoint startPos) {
        this.startPos = startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public void setTargetPos(LatLonPoint targetPos) {
        this.targetPos = targetPos;
    }
}
