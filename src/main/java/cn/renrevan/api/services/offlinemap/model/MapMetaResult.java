/*
 * Holds the reply to the root.json map metadata request made by MapMetaSearch. It is an
 * ApiResponse carrying a list of MetaDb entries under the JSON key "db", parsed and written with
 * Gson and the GeoJSON adapter factory.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.api.services.core.ApiResponse;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class MapMetaResult extends ApiResponse implements Serializable{

    /**
     * Null when the reply has no "db" key; it is filled by field name because there are no
     * annotations.
     */
    private List<MetaDb> db;

    public static MapMetaResult fromJson(String jsonStr){
        // A new Gson is built on every call; it is the same setup as the other result classes in
        // this package.
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.fromJson(jsonStr,MapMetaResult.class);
    }

    public String toJson(){
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.toJson(this,MapMetaResult.class);
    }

    public List<MetaDb> getDb() {
        return db;
    }

    public void setDb(List<MetaDb> db) {
        this.db = db;
    }

}
