/*
 * Carries one point of interest found along a route, with its id, title and coordinate, and can be
 * sent through an Android Parcel. writeToParcel writes the three fields in a fixed order. Both the
 * Parcel constructor used by CREATOR and readFromParcel read them back in that same order.
 */
package cn.renrevan.offline.search.routepoisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.offline.search.core.LatLonPoint;

public class OfflineRoutePoiItem  implements Parcelable {
    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    private String title;
    /**
     * 坐标点
     */
    private LatLonPoint point;


    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return 坐标点
     */
    public LatLonPoint getPoint() {
        return point;
    }

    /**
     * @param point 坐标点
     */
    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, point must match both readers below. Reordering any one of them
        // mixes up fields on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeParcelable(point, flags);
    }

    /**
     * Fills an existing instance from a Parcel, using the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        // The class loader of LatLonPoint is needed so the point can be recreated from the parcel.
        this.point = source.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public OfflineRoutePoiItem() {
    }

    protected OfflineRoutePoiItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.point = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild items and arrays of items from a Parcel.
     */
    public static final Parcelable.Creator<OfflineRoutePoiItem> CREATOR = new Parcelable.Creator<OfflineRoutePoiItem>() {
        public OfflineRoutePoiItem createFromParcel(Parcel source) {
            return new OfflineRoutePoiItem(source);
        }

        public OfflineRoutePoiItem[] newArray(int size) {
            return new OfflineRoutePoiItem[size];
        }
    };

}
