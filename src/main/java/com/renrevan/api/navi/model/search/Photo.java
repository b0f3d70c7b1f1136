/*
 * Title and URL of one POI photo, parcelable so PoiItem can carry a list of them with
 * writeTypedList and createTypedArrayList using this CREATOR.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI搜索返回的图片信息
 */
public final class Photo implements Parcelable {
    /**
     * 返回图片标题
     */
    private String mTitle;
    /**
     * 返回图片URL
     */
    private String mUrl;

    /**
     * Leaves title and URL null until the setters are called.
     */
    public Photo() {
    }

    /**
     * 创建图片实体类。
     *
     * @param title 图片标题
     * @param url   图片地址
     */
    public Photo(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    /**
     * 获取图片标题。
     */
    public final String getTitle() {
        return mTitle;
    }

    /**
     * 设置图片标题。
     */
    public final void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 获取图片URL。
     */
    public final String getUrl() {
        return mUrl;
    }

    /**
     * 设置图片URL。
     */
    public final void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Title then URL; the Parcel constructor reads in this same order.
        out.writeString(mTitle);
        out.writeString(mUrl);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Public, so besides CREATOR any caller can read a Photo straight from a Parcel positioned at
     * its title.
     */
    public Photo(Parcel in) {
        mTitle = in.readString();
        mUrl = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
