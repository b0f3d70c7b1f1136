/*
 * Wraps a favorites query reply: code and message strings, plus the result object kept as an
 * untyped JsonObject. fromJson and toJson each build their own Gson with the GeoJSON adapter
 * factory.
 */
package com.obrinor.service.user.v1.model;

import android.support.annotation.NonNull;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人收藏信息查询响应实体类
 */
public class UserCollectQueryResponse implements Serializable {

    @SerializedName("code")
    @NonNull
    public String Code;
    @SerializedName("message")
    @NonNull
    public String Message;
    /**
     * Left as raw JSON with no typed model bound, so callers must read its members themselves.
     */
    @SerializedName("result")
    @NonNull
    public JsonObject Result;


    @NonNull
    public static UserCollectQueryResponse fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, UserCollectQueryResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, UserCollectQueryResponse.class);
    }

}
