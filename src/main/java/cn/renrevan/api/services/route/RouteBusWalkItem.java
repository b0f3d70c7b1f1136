/*
 * Describes a walking leg inside a bus plan: origin and destination points, distance, duration and
 * the list of WalkStep segments. The two points are written with writeParcelable, then the float
 * distance and the long duration, then the steps with writeList. The Parcel constructor reads them
 * back in exactly that order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交方案中的步行段。
 */
public class RouteBusWalkItem implements Parcelable {
    private LatLonPoint origin;
    private LatLonPoint destination;
    private float distance;
    private long duration;
    private List<WalkStep> steps = new ArrayList<>();

    public RouteBusWalkItem() {
    }

    protected RouteBusWalkItem(Parcel in) {
        // Origin is read before destination, matching the write order. Both are LatLonPoint, so a
        // swap on either side would exchange them without any error.
        origin = in.readParcelable(LatLonPoint.class.getClassLoader());
        destination = in.readParcelable(LatLonPoint.class.getClassLoader());
        distance = in.readFloat();
        duration = in.readLong();
        // Fills the empty list from the field initializer. Each step is rebuilt with the WalkStep
        // class loader.
        in.readList(steps, WalkStep.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeFloat(distance);
        // This duration is a long, unlike the float duration in DriveStep, so the writeLong and
        // readLong pair must stay matched.
        dest.writeLong(duration);
        dest.writeList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override
        public RouteBusWalkItem createFromParcel(Parcel source) {
            return new RouteBusWalkItem(source);
        }

        @Override
        public RouteBusWalkItem[] newArray(int size) {
            return new RouteBusWalkItem[size];
        }
    };

    public LatLonPoint getOrigin() {
        return origin;
    }

    public void setOrigin(LatLonPoint origin) {
        this.origin = origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public void setDestination(LatLonPoint destination) {
        this.destination = destination;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }
}
