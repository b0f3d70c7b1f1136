/*
 * Holds one record of five string fields and converts it to and from JSON, each direction building
 * its own Gson with Point and Geometry adapters that these String fields never reach.
 */
package com.obrinor.renrevan.ukey;

import android.support.annotation.NonNull;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class PowerGridFeature implements Serializable {


    public String id;

    public String dydj;
    public String sbmc;
    public String sbzlx;
    public String sbid;


    @NonNull
    public static PowerGridFeature fromJson(@NonNull String json){
        Gson gson=new GsonBuilder()
                .registerTypeAdapter(Point.class,new PointDeserializer())
                .registerTypeAdapter(Geometry.class,new GeometryDeserializer())
                .create();
        // Keys missing from the JSON leave their fields null.
        return  gson.fromJson(json,PowerGridFeature.class);
    }

    public String toJson(){
        Gson gson=new GsonBuilder()
                .registerTypeAdapter(Point.class,new PointDeserializer())
                .registerTypeAdapter(Geometry.class,new GeometryDeserializer())
                .create();
        // The default Gson skips null fields, so fields never set are left out of the output.
        return gson.toJson(this,PowerGridFeature.class);
    }
}
