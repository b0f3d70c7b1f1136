/*
 * One related sub-POI of a search result: ID, point, title and snippet come from the constructor,
 * while distance, sub-name and sub-type description are set afterwards. It is parceled as seven
 * values in a fixed order that differs from field declaration order, and PoiItem carries a list of
 * these through writeList and readArrayList. No equals or hashCode is defined, so two items with
 * the same ID are still compared by identity.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI搜索的关联POI项Lists
 * <p>
 * 每个关联POI项包含POI ID、坐标、标题、地址、距离、类型等信息。
 *
 */
public class SubPoiItem implements Parcelable {
    /**
     * 返回POI ID
     */
    private String mPoiId;
    /**
     * 返回POI的坐标
     */
    private LatLonPoint mLatLonPoint;
    /**
     * 返回POI标题
     */
    private String mTitle;
    /**
     * 返回POI 距离
     */
    private int mDistance;
    /**
     * 返回POI类型描述
     */
    private String mSubTypeDes;
    /**
     * 返回POI的道路和门牌信息
     */
    private String mSnippet;
    /**
     * 返回POI子名称
     */
    private String mSubName;

    /**
     * 创建关联Poi实体。
     *
     * @param poiId，Poi的ID
     * @param point      Poi中心点
     * @param title      Poi标题
     * @param snippet    Poi片段
     */
    public SubPoiItem(String poiId, LatLonPoint point, String title,
                      String snippet) {
        // Unlike PoiItem, none of these fields is final; distance starts at 0 rather than -1, and
        // sub-name and type description stay null.
        mPoiId = poiId;
        mLatLonPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    /**
     * 返回POI ID
     */
    public String getPoiId() {
        return mPoiId;
    }

    /**
     * 设置POI ID
     */
    public void setPoiId(String poiId) {
        mPoiId = poiId;
    }

    /**
     * 返回POI标题
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置POI标题。
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 获取POI子名称
     */
    public String getSubName() {
        return mSubName;
    }

    /**
     * 设置POI子名称
     */
    public void setSubName(String subname) {
        mSubName = subname;
    }

    /**
     * 返回POI与中心点的距离
     */
    public int getDistance() {
        // 0 when never set, which cannot be told apart from a real distance of 0.
        return mDistance;
    }

    /**
     * 设置POI与中心点的距离。
     */
    public void setDistance(int distance) {
        mDistance = distance;
    }

    /**
     * 返回Poi的坐标
     */
    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    /**
     * 设置Poi的坐标
     */
    public void setLatLonPoint(LatLonPoint latLonPoint) {
        mLatLonPoint = latLonPoint;
    }

    /**
     * 获取关联Poi的道路和门牌信息
     */
    public String getSnippet() {
        return mSnippet;
    }

    /**
     * 设置关联Poi的道路和门牌信息
     */
    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    /**
     * 获取POI类型描述
     */
    public String getSubTypeDes() {
        return mSubTypeDes;
    }

    /**
     * 设置POI类型描述。
     */
    public void setSubTypeDes(String typeDes) {
        this.mSubTypeDes = typeDes;
    }

    /**
     * Reads ID, title, sub-name, distance, point, snippet, type description, the exact order of
     * writeToParcel; the point comes back through readValue, so a null point survives as null.
     */
    public SubPoiItem(Parcel in) {
        mPoiId = in.readString();
        mTitle = in.readString();
        mSubName = in.readString();
        mDistance = in.readInt();
        mLatLonPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
        mSnippet = in.readString();
        mSubTypeDes = in.readString();
    }

    /**
     * Found by class name when PoiItem's readArrayList rebuilds each element through readValue.
     */
    public static final Parcelable.Creator<SubPoiItem> CREATOR = new Parcelable.Creator<SubPoiItem>() {
        @Override
        public SubPoiItem createFromParcel(Parcel source) {
            return new SubPoiItem(source);
        }

        @Override
        public SubPoiItem[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor; adding a field means adding the write and
        // the read at the same position in both.
        dest.writeString(mPoiId);
        dest.writeString(mTitle);
        dest.writeString(mSubName);
        dest.writeInt(mDistance);
        dest.writeValue(mLatLonPoint);
        dest.writeString(mSnippet);
        dest.writeString(mSubTypeDes);
    }
}
