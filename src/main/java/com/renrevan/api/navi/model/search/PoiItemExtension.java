/*
 * Opening hours and rating text for a POI, kept as two strings and parceled in that order so
 * PoiItem can nest it with writeParcelable.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类 名 PoiItemExtension
 * @功能描述 Poi扩展信息
 */
public class PoiItemExtension implements Parcelable {

    private String mOpentime;
    private String mRating;

    /**
     * 创建Poi扩展信息实体。
     * @param opentime 营业时间
     * @param rating 评分
     */
    public PoiItemExtension(String opentime, String rating) {
        mOpentime = opentime;
        mRating = rating;
    }

    /**
     * 获取营业时间
     */
    public String getOpentime() {
        return mOpentime;
    }

    /**
     * 获取评分
     */
    public String getmRating() {
        // Returns the rating string exactly as given, with no parsing into a number.
        return mRating;
    }

    /**
     * Reads opening time then rating, matching writeToParcel; swapping either side alone swaps the
     * two values.
     */
    protected PoiItemExtension(Parcel in) {
        mOpentime = in.readString();
        mRating = in.readString();
    }

    /**
     * readParcelable in PoiItem finds this field by its class name, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<PoiItemExtension> CREATOR = new Creator<PoiItemExtension>() {
        @Override
        public PoiItemExtension createFromParcel(Parcel in) {
            return new PoiItemExtension(in);
        }

        @Override
        public PoiItemExtension[] newArray(int size) {
            return new PoiItemExtension[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOpentime);
        dest.writeString(mRating);
    }
}
