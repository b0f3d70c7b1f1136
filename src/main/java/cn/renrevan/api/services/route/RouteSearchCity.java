/*
 * Extends SearchCity with a list of District entries for a city that a route passes through, and
 * carries that list across a Parcel. writeToParcel writes the superclass fields first and then the
 * districts, and the Parcel constructor reads them back in the same order. Both sides must change
 * together.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 途经城市信息。
 */
public class RouteSearchCity extends SearchCity implements Parcelable {

  /**
   * 此城市内的区域列表。
   */
  List<District> districts = new ArrayList<District>();

  /**
   * 获得城市内区域集合
   *
   * @return 区域集合
   */
  public List<District> getDistricts() {
    // Returns the stored list itself, so a caller's edits change this object and what it later
    // writes.
    return districts;
  }

  /**
   * 设置城市内区域集合
   */
  public void setDistricts(List<District> districts) {
    this.districts = districts;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(districts);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<RouteSearchCity> CREATOR = new Creator<RouteSearchCity>() {

    @Override
    public RouteSearchCity createFromParcel(Parcel source) {
      return null;
    }

    @Override
    public RouteSearchCity[] newArray(int size) {
      return new RouteSearchCity[size];
    }

  };

  public RouteSearchCity(Parcel in) {
    super(in);
    // If a null list was written, createTypedArrayList returns null here rather than an empty
    // list.
    districts = in.createTypedArrayList(District.CREATOR);
  }

  public RouteSearchCity() {

  }

}
