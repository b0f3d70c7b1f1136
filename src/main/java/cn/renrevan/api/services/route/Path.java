/*
 * Base for a single route alternative. It holds the distance as a float and the duration as a
 * long, and parcels them in that order. DrivePath and RidePath call super to write and read these
 * two values before their own fields.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路径规划结果中一条路线的公共部分：距离（米）和预计耗时（秒）。
 */
public class Path implements Parcelable {
    private float distance;
    private long duration;

    public Path() {
    }

    /**
     * Subclass Parcel constructors call this first, so its two reads always consume the head of
     * the stream.
     */
    protected Path(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Path> CREATOR = new Creator<Path>() {
        @Override
        public Path createFromParcel(Parcel source) {
            return new Path(source);
        }

        @Override
        public Path[] newArray(int size) {
            return new Path[size];
        }
    };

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
}
