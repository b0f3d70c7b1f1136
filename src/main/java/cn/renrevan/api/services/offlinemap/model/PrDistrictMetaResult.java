/*
 * Holds the district metadata response as a list of MetaDb entries under the JSON key data,
 * converting to and from JSON with a Gson built on each call with the GeoJSON adapter factory.
 * Unlike the city result it does not extend ApiResponse, so only data is read and written.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class PrDistrictMetaResult implements Serializable {
    private List<MetaDb> data;

    /**
     * When the JSON has no data key, getData returns null rather than an empty list.
     */
    public static PrDistrictMetaResult fromJson(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, PrDistrictMetaResult.class);
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, PrDistrictMetaResult.class);
    }
    public List<MetaDb> getData() {
        return data;
    }

    public void setData(List<MetaDb> data) {
        this.data = data;
    }
}
