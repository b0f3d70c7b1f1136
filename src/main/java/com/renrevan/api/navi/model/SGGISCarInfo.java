/*
 * Adds the restriction flag to RenreVanCarExtInfo and makes the whole record Parcelable. The
 * Parcel constructor reads exactly the ten values that writeToParcel writes, in the same order and
 * with the same types, so a field added to one side must be added to the other.
 */
package com.renrevan.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.ext.RenreVanCarExtInfo;

/**
 * 导航引擎算路用的车辆信息（车型、车牌、尺寸、重量、轴数）以及是否躲避限行。
 */
public class SGGISCarInfo extends RenreVanCarExtInfo implements Parcelable {

    /**
     * 是否躲避限行
     */
    private boolean mRestriction;

    /**
     * Leaves every value at its inherited default, with mRestriction false.
     */
    public SGGISCarInfo() {
    }

    /**
     * Protected, so outside code gets instances from a Parcel only through CREATOR.
     */
    protected SGGISCarInfo(Parcel in) {
        mCarType = in.readInt();
        mCarNumber = in.readString();
        mVehicleWidth = in.readFloat();
        mVehicleHeight = in.readFloat();
        mVehicleWeight = in.readFloat();
        mVehicleLength = in.readFloat();
        mVehicleLoad = in.readFloat();
        mVehicleSize = in.readInt();
        mVehicleAxis = in.readInt();
        // Example: true is written as byte 1 and read back as 1 != 0, which is true; any non-zero
        // byte reads as true.
        mRestriction = in.readByte() != 0;
    }

    public static final Creator<SGGISCarInfo> CREATOR = new Creator<SGGISCarInfo>() {
        @Override
        public SGGISCarInfo createFromParcel(Parcel in) {
            return new SGGISCarInfo(in);
        }

        @Override
        public SGGISCarInfo[] newArray(int size) {
            return new SGGISCarInfo[size];
        }
    };

    public boolean isRestriction() {
        return mRestriction;
    }

    public void setRestriction(boolean restriction) {
        mRestriction = restriction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCarType);
        dest.writeString(mCarNumber);
        dest.writeFloat(mVehicleWidth);
        dest.writeFloat(mVehicleHeight);
        dest.writeFloat(mVehicleWeight);
        dest.writeFloat(mVehicleLength);
        dest.writeFloat(mVehicleLoad);
        dest.writeInt(mVehicleSize);
        dest.writeInt(mVehicleAxis);
        dest.writeByte((byte) (mRestriction ? 1 : 0));
    }
}
