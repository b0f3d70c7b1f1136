/*
 * Gson model of one weather layer: its name, unit, time, image URL, bounds, and its PNG and rule
 * entries. It has only getters, so its values come solely from parsing.
 */
package com.obrinor.meteorology.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeteorologyRepsonse implements Serializable {
  /**
   * Gson fills fields by reflection, so the NonNull and Nullable marks are not enforced, and a key
   * missing from the JSON leaves the field null.
   */
  @SerializedName("bounds")
  @Nullable
  private double[] bounds;

  @SerializedName("datetime")
  @NonNull
  private String dateTime;

  @SerializedName("firstone")
  private String firstone;

  @SerializedName("name")
  @NonNull
  private String name;

  /**
   * Entries stay as raw JsonObject items, leaving their keys for the caller to read.
   */
  @SerializedName("pngList")
  @Nullable
  private List<JsonObject> pngList;

  @SerializedName("pngNum")
  @Nullable
  private String pngNum;

  @SerializedName("ruleList")
  @NonNull
  private List<JsonObject> ruleList;

  @SerializedName("unit")
  @NonNull
  private String unit;

  @SerializedName("url")
  @Nullable
  private String url;


  @NonNull
  public String getName() {
    return name;
  }


  @NonNull
  public String getUnit() {
    return unit;
  }

  @NonNull
  public String getDateTime() {
    return dateTime;
  }

  @Nullable
  public String getUrl() {
    return url;
  }

  @Nullable
  public List<JsonObject> getRuleList() {
    return ruleList;
  }

  @Nullable
  public String getPngNum() {
    return pngNum;
  }

  @Nullable
  public List<JsonObject> getPngList() {
    return pngList;
  }

  @Nullable
  public double[] getBounds() {
    return bounds;
  }

  public String getFirstone() {
    return firstone;
  }
}
