/*
 * Holds one grid equipment record with its type, id, name and dydj value. It is Serializable and
 * can be read from or written to JSON with Gson.
 */
package com.obrinor.plugin.grid.power;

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
  public String sbzlx;  //类型
  public String sbid;   //id
  public String sbmc;     // 名称
  public String dydj;

  @NonNull
  public static PowerGridFeature fromJson(@NonNull String geometryJson) {

    // Gson is built with point and geometry handlers. Every field here is a string, so they map
    // straight across, and Gson skips JSON keys that match no field.
    Gson gson = new GsonBuilder()
      .registerTypeAdapter(Point.class, new PointDeserializer())
      .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
      .create();
    return gson.fromJson(geometryJson, PowerGridFeature.class);
  }

  public String toJson() {
    Gson gson = new GsonBuilder()
      .registerTypeAdapter(Point.class, new PointDeserializer())
      .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
      .create();
    return gson.toJson(this, PowerGridFeature.class);
  }

}
