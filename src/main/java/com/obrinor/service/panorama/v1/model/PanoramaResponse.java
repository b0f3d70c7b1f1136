/*
 * Gson target for the panorama query reply. Both fields are public and marked nullable because
 * either member may be missing. Serializable lets the reply be put into a Bundle or Intent.
 */
package com.obrinor.service.panorama.v1.model;

import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.FeatureCollection;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the panorama element query: the panorama points as a GeoJSON feature collection,
 * each with its "_id" and "_attachments" properties.
 */
public class PanoramaResponse implements Serializable {

    @SerializedName("code")
    @Nullable
    public String code;

    @SerializedName("features")
    @Nullable
    public FeatureCollection features;
}
