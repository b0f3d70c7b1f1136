/*
 * Carries one place between screens as a Parcelable. writeToParcel writes ten fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The rest are plain getters and setters with no checks.
 */
package com.obrinor.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个地点：名称、地址、坐标与所属区划，在页面间以 Parcelable 传递
 */
public class AddressItem implements Parcelable {

    private String id;
    private String featureName;
    private String formatAddress;
    private String address;
    private double latitude;
    private double longitude;
    private String poiId;
    private String typeCode;
    private String adCode;
    private String district;

    public AddressItem() {
    }

    /**
     * Reads must mirror writeToParcel field by field and type by type. If a field is added or
     * moved on one side only, every later read takes another field's data.
     */
    protected AddressItem(Parcel in) {
        id = in.readString();
        featureName = in.readString();
        formatAddress = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        poiId = in.readString();
        typeCode = in.readString();
        adCode = in.readString();
        district = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a parcel; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel in) {
            return new AddressItem(in);
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string fields may be null, and writeString and readString carry null through. The
        // two doubles are 0.0 when never set, so an unset position arrives as 0,0.
        dest.writeString(id);
        dest.writeString(featureName);
        dest.writeString(formatAddress);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiId);
        dest.writeString(typeCode);
        dest.writeString(adCode);
        dest.writeString(district);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
