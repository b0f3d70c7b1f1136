/*
 * Parses a JSON style document into its list of layer style items. It uses a Gson built with the
 * GeoJSON adapter factory, created fresh on each call.
 */
package com.obrinor.renrevan.bean;

import android.support.annotation.NonNull;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class LayerStyleBean {
    public List<LayerStyleItemBean> layerStyleItemBeans;

    @NonNull
    public static LayerStyleBean fromJson(@NonNull String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, LayerStyleBean.class);
    }
}
