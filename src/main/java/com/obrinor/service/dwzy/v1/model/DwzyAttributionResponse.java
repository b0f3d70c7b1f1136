/*
 * Models the JSON reply of the POST query: a success flag, a numeric code, a message, and the
 * result kept as a raw JsonObject rather than mapped to model classes. fromJson and toJson each
 * build a new Gson with GeoJsonAdapterFactory registered, so both directions use the same
 * settings.
 */
package com.obrinor.service.dwzy.v1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 目录编码查询 JSON 数据模型
 */
public class DwzyAttributionResponse implements Serializable {

    /**
     * 标记：返回结果是否成功
     */
    @SerializedName("success")
    public @NonNull boolean success;

    /**
     * 错误编码
     */
    @SerializedName("code")
    public @NonNull int code;

    /**
     * 错误描述
     */
    @SerializedName("message")
    public @NonNull String message;

    /**
     * 查询结果
     */
    @SerializedName("resultValue")
    public @Nullable
    JsonObject resultValue;

    @NonNull
    public static DwzyAttributionResponse fromJson(@NonNull String json) {
        // Keys missing from the input leave success false, code 0, and message and resultValue
        // null, because Gson only sets fields that appear in the JSON.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(
                        GeoJsonAdapterFactory.create()
                )
                .create();
        return gson.fromJson(json, DwzyAttributionResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(
                        GeoJsonAdapterFactory.create()
                )
                .create();
        return gson.toJson(this, DwzyAttributionResponse.class);
    }
}
