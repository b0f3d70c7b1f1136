/*
 * Carries the parameters of a nearby search (point, geoobj, keyword, city, page number and radius)
 * and can pass through a Parcel. writeToParcel, the Parcel constructor and readFromParcel all
 * handle the six fields in the same order. Changing the order or adding a field in only one of
 * them makes reads misalign.
 */
package com.obrinor.search.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

public class NearbySearchRequest implements Parcelable {

    private LatLonPoint point;

    private String geoobj;

    private String keyword;

    private String city;

    private int pageNum;

    private int radius;


    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getGeoobj() {
        return geoobj;
    }

    public void setGeoobj(String geoobj) {
        this.geoobj = geoobj;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this order: point, geoobj, keyword, city, pageNum, radius. Both read
     * paths must follow it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.geoobj);
        dest.writeString(this.keyword);
        dest.writeString(this.city);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.radius);
    }

    /**
     * Overwrites the fields of an existing instance in place, reading in the same order as
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // The LatLonPoint class loader is needed so the nested Parcelable can be rebuilt.
        this.point = source.readParcelable(LatLonPoint.class.getClassLoader());
        this.geoobj = source.readString();
        this.keyword = source.readString();
        this.city = source.readString();
        this.pageNum = source.readInt();
        this.radius = source.readInt();
    }

    public NearbySearchRequest() {
    }

    protected NearbySearchRequest(Parcel in) {
        this.point = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.geoobj = in.readString();
        this.keyword = in.readString();
        this.city = in.readString();
        this.pageNum = in.readInt();
        this.radius = in.readInt();
    }

    /**
     * Android uses this when unparcelling. It delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<NearbySearchRequest> CREATOR = new Parcelable.Creator<NearbySearchRequest>() {
        @Override
        public NearbySearchRequest createFromParcel(Parcel source) {
            return new NearbySearchRequest(source);
        }

        @Override
        public NearbySearchRequest[] newArray(int size) {
            // Returns an array of nulls, sized for the caller to fill.
            return new NearbySearchRequest[size];
        }
    };
}
