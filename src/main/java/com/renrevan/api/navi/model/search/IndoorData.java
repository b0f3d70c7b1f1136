/*
 * Indoor-map location of a POI (POI ID, floor number, floor name) that can be passed through an
 * Android Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI的室内地图信息
 */
public class IndoorData implements Parcelable {
    /**
     * 返回所在POI的id
     */
    private String mPoiId;
    /**
     * 返回所在楼层
     */
    private int mFloor;
    /**
     * 返回楼层编号
     */
    private String mFloorname;

    /**
     * 创建室内地图信息类。
     *
     * @param id        所在的室内地图POI搜索时的ID，
     * @param floor     所在楼层
     * @param floorname 楼层名称
     */
    public IndoorData(String id, int floor, String floorname) {
        mPoiId = id;
        this.mFloor = floor;
        mFloorname = floorname;
    }

    /**
     * 返回所在的室内地图POI搜索时的ID
     */
    public String getPoiId() {
        return mPoiId;
    }

    /**
     * 设置所在的室内地图POI搜索时的ID
     */
    public void setPoiId(String mPoiId) {
        this.mPoiId = mPoiId;
    }

    /**
     * 获取所在楼层
     */
    public int getFloor() {
        return mFloor;
    }

    /**
     * 设置所在楼层
     */
    public void setFloor(int floor) {
        mFloor = floor;
    }

    /**
     * 获取所在楼层编号
     */
    public String getFloorName() {
        return mFloorname;
    }

    /**
     * 设置所在楼层编号
     */
    public void setFloorName(String floorname) {
        mFloorname = floorname;
    }
    /**
     * Reads ID, floor, then floor name, the exact order writeToParcel writes them; reordering
     * either side alone shifts every later value.
     */
    protected IndoorData(Parcel in) {
        mPoiId = in.readString();
        mFloor = in.readInt();
        mFloorname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPoiId);
        dest.writeInt(mFloor);
        dest.writeString(mFloorname);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Public static CREATOR that Android looks up to rebuild IndoorData values, such as when
     * PoiItem reads its indoor data with readValue.
     */
    public static final Creator<IndoorData> CREATOR = new Creator<IndoorData>() {
        @Override
        public IndoorData createFromParcel(Parcel in) {
            return new IndoorData(in);
        }

        @Override
        public IndoorData[] newArray(int size) {
            return new IndoorData[size];
        }
    };
}
