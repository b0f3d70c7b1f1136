/*
 * Converts geofence results between JSON and objects with Gson, plugging in the geojson adapters
 * so Point values go through the shared Point serializer and deserializer rather than plain field
 * reflection. A fresh Gson is built on each call, so no state is shared between calls.
 */
package cn.renrevan.api.services.geofence.model;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.geojson.gson.PointDeserializer;
import cn.renrevan.commons.geojson.gson.PointSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class GeoFenceResult extends GeoFenceResponse implements Serializable {



    public static GeoFenceResult fromJson(String json){
        GsonBuilder bu = new GsonBuilder();
        bu.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
        bu.registerTypeAdapter(Point.class,new PointDeserializer());
        Gson gson = bu.create();
       // Gson returns null here when json is null or empty.
       return gson.fromJson(json,GeoFenceResult.class);
    }

    public String toJson(){
        GsonBuilder bu = new GsonBuilder();
        bu.registerTypeAdapter(Point.class,new PointSerializer());
        Gson gson = bu.create();
        return gson.toJson(this);
    }
}
