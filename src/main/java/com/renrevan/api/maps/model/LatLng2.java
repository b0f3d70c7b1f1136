/*
 * An immutable point whose constructors normalise coordinates unless told not to, with value
 * equality, a string form and parcelling. clone and the LatLngBounds2 builder use the unchecked
 * constructor so their values stay exactly as they are.
 */
package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A geographic point of the navigation map (latitude, longitude in degrees). With checking on, the
 * latitude is clamped to [-90, 90] and the longitude wrapped into [-180, 180).
 */
public class LatLng2 implements Parcelable, Cloneable {
    public static final LatLngCreator CREATOR = new LatLngCreator();

    public final double latitude;
    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    public LatLng2(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            // Example: 190 gives ((10 % 360) + 360) % 360 - 180 = -170, and -190 gives 170; values
            // already in range skip the formula, and latitude 95 becomes 90.
            this.longitude = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
            this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public LatLng2 clone() {
        // Uses the unchecked constructor so the values stay as they are; the copy is a LatLng2
        // even when this is a LatLng.
        return new LatLng2(latitude, longitude, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A LatLng and a LatLng2 with the same values are equal, since the check is instanceof.
        if (!(o instanceof LatLng2)) {
            return false;
        }
        LatLng2 other = (LatLng2) o;
        // Bit comparison makes 0.0 and -0.0 unequal and NaN equal to NaN, which matches hashCode,
        // since it hashes the same bits.
        return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Longitude first, as LatLngCreator reads it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
