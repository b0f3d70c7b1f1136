/*
 * Models the version-check reply: code, message, and the app details from the JSON key result,
 * kept as a raw JsonObject in Appinfo. fromJson and toJson each build a Gson with the GeoJSON
 * adapter factory, while Retrofit fills the same fields through its own converter.
 */
package com.obrinor.service.version.v1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionCheckAttributionResponse implements Serializable {

    @SerializedName("code")
    @Nullable
    public String Code;
    @SerializedName("message")
    public String Message;

    /**
     * The JSON key is result even though the field is named Appinfo; readers take app details from
     * this object by key.
     */
    @SerializedName("result")
    public JsonObject Appinfo;

    @NonNull
    public static VersionCheckAttributionResponse fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, VersionCheckAttributionResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, VersionCheckAttributionResponse.class);
    }

}
