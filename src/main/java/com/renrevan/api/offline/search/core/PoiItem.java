/*
 * Search result point holding an id, name, address and coordinates set at construction, plus
 * details with setters such as phone, area code, type, alias, navigation point and distance.
 * Equality and hashing use only the id, so two items with the same id but different names count as
 * equal. The item travels through an Android Parcel, and the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.renrevan.api.offline.search.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Poi item对象。
 */
public class PoiItem implements Parcelable{
    private String poiId; // POI的唯一标识
    private final String title; // POI名称
    private final LatLonPoint latLonPoint; // POI经纬度
    private final String snippet; // POI地址
    private String adCode; // POI区域编码

    private String tel; // POI电话
    /**
     * Starts empty rather than null, so getTypeDes returns "" until set; an item rebuilt from a
     * Parcel gets whatever was written, which may be null.
     */
    private String typeDes = ""; // POI类型
    private String typeCode;
    /**
     * Defaults to -1 until setDistance is called; the value passes through Parcel round trips
     * unchanged.
     */
    private int distance = -1; //到中心点的距离
    private String alias;
    private LatLonPoint naviPoint; // 导航点

    /**
     * Reads fields in the same order writeToParcel writes them: id, area code, phone, type,
     * distance, point, name, address, a one-element boolean array, type code, alias, navigation
     * point. Adding or moving a field on one side only shifts every later read.
     */
    protected PoiItem(Parcel in) {
        poiId = in.readString();
        adCode = in.readString();
        tel = in.readString();
        typeDes = in.readString();
        distance = in.readInt();
        // readValue needs LatLonPoint's class loader to rebuild the point, and returns null if
        // null was written.
        latLonPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
        title = in.readString();
        snippet = in.readString();
        // The boolean array is read only to consume its slot in the Parcel; its value is
        // discarded.
        boolean[] aBoolean = new boolean[1];
        in.readBooleanArray(aBoolean);
        typeCode = in.readString();
        alias = in.readString();
        naviPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
    }

    /**
     * 点构造参数。
     * @param poiId
     *            POI的标识
     * @param latLonPoint
     *            POI经纬度
     * @param title
     *            POI名称
     * @param snippet
     *            POI地址
     */
    public PoiItem(String poiId, LatLonPoint latLonPoint, String title,
                   String snippet) {
        // Other fields keep their defaults: typeDes is "", distance is -1 and the rest are null.
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /**
     * 获取点的类型描述。
     */
    public String getTypeDes() {
        return typeDes;
    }

    /**
     * 设置点的类型描述。
     */
    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    /**
     * 获取点的电话号码。
     */
    public String getTel() {
        return tel;
    }

    /**
     * 设置点的电话号码。
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 获取点的区域编码。
     */
    public String getAdCode() {
        return adCode;
    }

    /**
     * 设置点的区域编码。
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * 获取点的标识。
     */
    public String getPoiId() {
        return poiId;
    }

    /**
     * 获取点与中心点的距离
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 设置点与中心点的距离
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * 获取点的名称。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取点的地址。
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     * 获取点对应的经纬度。
     */
    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * 获取点的别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 设置点的别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public LatLonPoint getNaviPoint() {
        return naviPoint;
    }

    public void setNaviPoint(LatLonPoint naviPoint) {
        this.naviPoint = naviPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(adCode);
        dest.writeString(tel);
        dest.writeString(typeDes);
        dest.writeInt(distance);
        // writeValue tags the value with its type, so a null point can also be written here.
        dest.writeValue(latLonPoint);
        dest.writeString(title);
        dest.writeString(snippet);
        // matches the boolean array read in the Parcel constructor
        dest.writeBooleanArray(new boolean[1]);
        dest.writeString(typeCode);
        dest.writeString(alias);
        dest.writeValue(naviPoint);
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
        // Only poiId is compared, and two null ids count as equal; name, coordinates and all other
        // fields are ignored.
        PoiItem other = (PoiItem) obj;
        if (poiId == null) {
            if (other.poiId != null) {
                return false;
            }
        } else if (!poiId.equals(other.poiId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends on poiId alone, matching equals; a null id contributes 0, which gives
        // 31.
        result = prime * result + ((poiId == null) ? 0 : poiId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Returns the name, which is null if the item was constructed with a null title.
        return title;
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
