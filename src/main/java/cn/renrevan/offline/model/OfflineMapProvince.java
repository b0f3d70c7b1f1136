/*
 * Describes one province's offline map: area code, name, pinyin spellings, total size and status,
 * passed between Android components as a Parcelable. The Parcel constructor reads fields in the
 * order writeToParcel writes them, with a presence byte before each nullable number.
 */
package cn.renrevan.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份离线地图的实体
 */

public class OfflineMapProvince implements Parcelable {

    private Integer mAdCode;
    private String mProvinceName;
    private String mPinyin;
    private String mJianpin;
    /**
     * Set only by the Parcel constructor and written back by writeToParcel; this class has no
     * accessor for it.
     */
    private Long mTotalSize;
    private int mStatus;

    public Integer getAdCode() {
        return mAdCode;
    }

    public void setAdCode(Integer adCode) {
        mAdCode = adCode;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }

    public String getPinyin() {
        return mPinyin;
    }

    public void setPinyin(String pinyin) {
        mPinyin = pinyin;
    }

    public String getJianpin() {
        return mJianpin;
    }

    public void setJianpin(String jianpin) {
        mJianpin = jianpin;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Leaves every object field null and mStatus 0 until setters run.
     */
    public OfflineMapProvince() {

    }

    protected OfflineMapProvince(Parcel in) {
        // A byte of 0 marks a null field with no value after it; 1 is followed by the int.
        if (in.readByte() == 0) {
            mAdCode = null;
        } else {
            mAdCode = in.readInt();
        }
        mProvinceName = in.readString();
        mPinyin = in.readString();
        mJianpin = in.readString();
        if (in.readByte() == 0) {
            mTotalSize = null;
        } else {
            mTotalSize = in.readLong();
        }

        // Read last because writeToParcel writes it last.
        mStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (null == mAdCode) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mAdCode);
        }
        dest.writeString(mProvinceName);
        dest.writeString(mPinyin);
        dest.writeString(mJianpin);
        if (null == mTotalSize) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mTotalSize);
        }
        dest.writeInt(mStatus);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate provinces from a parcel and to allocate arrays of them.
     */
    public static final Creator<OfflineMapProvince> CREATOR = new Creator<OfflineMapProvince>() {
        @Override
        public OfflineMapProvince createFromParcel(Parcel in) {
            return new OfflineMapProvince(in);
        }

        @Override
        public OfflineMapProvince[] newArray(int size) {
            return new OfflineMapProvince[size];
        }
    };
}
