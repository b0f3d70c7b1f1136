/*
 * Mutable latitude/longitude pair that can be copied, compared by exact double bits, printed as
 * "lat,lon" and passed through an Android Parcel. The Parcel constructor and writeToParcel must
 * keep the same latitude-then-longitude order.
 */
package com.renrevan.api.offline.search.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度参数
 */
public class LatLonPoint implements Parcelable {
    private double latitude;        // 纬度
    private double longitude;       // 经度

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 获取经度。
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 设置新的经度。
     * @param longitude
     *            新经度。
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 获取纬度。
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 设置新的纬度。
     * @param latitude
     *            新纬度。
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 复制当前经纬度对象。
     */
    public LatLonPoint copy() {
        // Returns a new, independent point, so later setter calls on either object do not affect
        // the other.
        return new LatLonPoint(latitude, longitude);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash that folds each double's 64-bit pattern into 32 bits by XOR
        // of its high and low halves, matching equals, which also compares bit patterns.
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LatLonPoint other = (LatLonPoint) obj;
        // Compares raw bits rather than using ==, so NaN equals NaN while 0.0 and -0.0 differ,
        // which keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(latitude) != Double
                .doubleToLongBits(other.latitude)) {
            return false;
        }
        if (Double.doubleToLongBits(longitude) != Double
                .doubleToLongBits(other.longitude)) {
            return false;
        }
        return true;
    }

    /**
     * 返回经纬度字符串
     */
    @Override
    public String toString() {
        // For example, a point at latitude 39.9 and longitude 116.4 prints as "39.9,116.4",
        // latitude first.
        return latitude + "," + longitude;
    }

    /**
     * Reads the two doubles in the order writeToParcel writes them; swapping either side would
     * swap latitude and longitude.
     */
    protected LatLonPoint(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LatLonPoint> CREATOR = new Creator<LatLonPoint>() {
        @Override
        public LatLonPoint createFromParcel(Parcel in) {
            return new LatLonPoint(in);
        }

        @Override
        public LatLonPoint[] newArray(int size) {
            return new LatLonPoint[size];
        }
    };
}
