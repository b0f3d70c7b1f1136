/*
 * Holds a feature-query result parsed by Gson: the features stay as raw JSON, next to the Totals
 * count and a code string. fromJson and toJson each build a Gson with the GeoJSON adapter factory.
 */
package com.obrinor.service.panorama.v1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeidouResponse implements Serializable {
    @SerializedName("features")
    @Nullable
    public JsonArray features;

    /**
     * The JSON key is the capitalized "Totals", and a missing key leaves the value at 0.
     */
    @NonNull
    @SerializedName("Totals")
    public int Totals;

    @NonNull
    @SerializedName("code")
    public String code;

    @NonNull
    public static BeidouResponse fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.fromJson(json, BeidouResponse.class);
    }

    @NonNull
    public String toJson() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.toJson(this, BeidouResponse.class);
    }

}
