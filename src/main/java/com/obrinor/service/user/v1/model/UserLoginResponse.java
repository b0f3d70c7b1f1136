/*
 * Models a login reply: code, message, a success flag, and the payload under resultValue as a raw
 * JsonObject. fromJson and toJson each build a Gson with the GeoJSON adapter factory.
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
 * 个人信息登录响应实体类
 */
public class UserLoginResponse implements Serializable {

    @SerializedName("code")
    @NonNull
    public String code;
    @SerializedName("message")
    @NonNull
    public String message;
    @SerializedName("resultValue")
    @NonNull
    public JsonObject resultValue;
    @SerializedName("success")
    @NonNull
    public boolean success;;



    @NonNull
    public static UserLoginResponse fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, UserLoginResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, UserLoginResponse.class);
    }

}
