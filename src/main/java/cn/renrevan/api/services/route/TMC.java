/*
 * Holds the traffic state of one road segment: its distance, a status string and the coordinate
 * points along it. writeToParcel writes distance, status and then the typed point list, and the
 * Parcel constructor reads them in that order. Changing the order on one side alone would shift
 * every later read.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通态信息
 */
public class TMC implements Parcelable {

  /**
   * 路段距离
   */
  private int distance;
  /**
   * 交通态
   */
  private String status;
  /**
   * 路段坐标点
   */
  private List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();


  /**
   * Leaves distance at 0 and status null, and keeps the default empty point list.
   */
  public TMC() {

  }

  /**
   * 获取此路段的距离信息
   *
   * @return 距离
   */
  public int getDistance() {

    return distance;
  }

  /**
   * 获取此路段的交通态信息
   *
   * @return 交通态
   */
  public String getStatus() {

    return status;
  }

  /**
   * 设置路段的距离信息
   */
  public void setDistance(int distance) {
    this.distance = distance;
  }

  /**
   * 设置路段的交通态
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * 获取路段坐标点
   * @return 路段坐标点
   */
  public List<LatLonPoint> getPolyline() {
    // Returns the live list rather than a copy, and setPolyline stores the caller's list as given.
    return polyline;
  }

  /**
   * 设置路段坐标点
   */
  public void setPolyline(List<LatLonPoint> polyline) {
    this.polyline = polyline;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(distance);
    dest.writeString(status);
    dest.writeTypedList(polyline);
  }

  public static final Creator<TMC> CREATOR = new Creator<TMC>() {

    @Override
    public TMC createFromParcel(Parcel source) {
      return null;
    }

    @Override
    public TMC[] newArray(int size) {
      return new TMC[size];
    }
  };

  public TMC(Parcel in) {
    distance = in.readInt();
    status = in.readString();
    // Replaces the default empty list with whatever was written, which may be null.
    polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
