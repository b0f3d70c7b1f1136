/*
 * Holds one saved favorite place read from JSON. Its names, address, tag, pinning and timestamp
 * fields are strings, and its location is a GeoJSON Point. fromJson and toJson each build a Gson
 * with the GeoJSON adapter factory registered, which is what lets the geometry field convert to
 * and from GeoJSON.
 */
package com.obrinor.service.user.v1.model;

import android.support.annotation.NonNull;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人收藏信息查询响应实体类
 */
public class UserCollectDetailsResponse implements Serializable {

    @SerializedName("id")
    @NonNull
    public String id;
    @SerializedName("name")
    @NonNull
    public  String name;
    @SerializedName("address")
    @NonNull
    public String address;
    @SerializedName("district_name")
    @NonNull
    public String district_name;
    @SerializedName("top")
    @NonNull
    public String top;
    @SerializedName("tag")
    @NonNull
    public String tag;
    @SerializedName("top_date")
    @NonNull
    public String top_date;
    @SerializedName("create_date")
    @NonNull
    public String create_date;
    @SerializedName("update_date")
    @NonNull
    public String update_date;
    /**
     * The only non-string field, and the reason both methods below register GeoJsonAdapterFactory.
     */
    @SerializedName("geometry")
    @NonNull
    public Point geometry;


    @NonNull
    public static UserCollectDetailsResponse fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, UserCollectDetailsResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, UserCollectDetailsResponse.class);
    }

}
