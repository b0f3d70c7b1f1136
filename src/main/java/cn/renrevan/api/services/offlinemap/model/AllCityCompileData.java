/*
 * Holds the multi-city data as an ApiResponse whose result field is an AllCityData tree, and
 * converts that whole envelope to and from JSON with Gson and the GeoJSON adapter factory.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.api.services.core.ApiResponse;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * 多城市数据公共数据
 */

public class AllCityCompileData extends ApiResponse implements Serializable{
    private AllCityData result;

    public static AllCityCompileData fromJson(String jsonStr){
        // A new Gson is built on every call; the JSON key "result" maps to the field below by
        // name.
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.fromJson(jsonStr,AllCityCompileData.class);
    }

    public String toJson(){
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.toJson(this,AllCityCompileData.class);
    }

    public AllCityData getResult() {
        return result;
    }

    public void setResult(AllCityData result) {
        this.result = result;
    }
}
