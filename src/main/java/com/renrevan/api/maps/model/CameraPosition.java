/*
 * An immutable camera value that can be built directly or through the builder and sent through a
 * Parcel. writeToParcel and CREATOR must keep the same order: target first, then zoom, tilt and
 * bearing. CameraState reuses it as its base.
 */
package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the navigation map's camera looks: target, zoom level, tilt and bearing in degrees.
 */
public class CameraPosition implements Parcelable {
    public final LatLng2 target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * No range checks: the target may be null and the angles are stored as given.
     */
    public CameraPosition(LatLng2 target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(target, flags);
        dest.writeFloat(zoom);
        dest.writeFloat(tilt);
        dest.writeFloat(bearing);
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            LatLng2 target = in.readParcelable(LatLng2.class.getClassLoader());
            // Java evaluates arguments left to right, so the three reads fill zoom, tilt and
            // bearing in the order they were written.
            return new CameraPosition(target, in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    /**
     * Unset fields stay null or 0, so build() without setTarget gives a null target and zero zoom,
     * tilt and bearing.
     */
    public static final class Builder {
        private LatLng2 target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder setTarget(LatLng2 target) {
            this.target = target;
            return this;
        }

        public Builder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder setTilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
