/*
 * Describes one step of a truck route: text fields for instruction, orientation, road, toll road,
 * action and assistant action; float values for tolls, distance, toll distance and duration; and
 * three nested lists of points, passed cities and traffic segments. Setters store values and list
 * references as given, and getters hand back the same references. writeToParcel and the protected
 * Parcel constructor exchange the thirteen fields in one fixed order, so any field added or moved
 * must be placed identically in both.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

import java.util.List;

/**
 * 卡车导航路段信息
 */
public class TruckStep implements Parcelable {

  /**
   * 本路段的导航路况信息
   */
  private String instruction;
  /**
   * 方向
   */
  private String orientation;
  /**
   * 这一段将要进入的道路的道路名称
   */
  private String road;
  /**
   * 收费
   */
  private float tolls;
  /**
   * 距离
   */
  private float distance;
  /**
   * 收费路段里程
   */
  private float tollDistance;
  /**
   * 收费路段名称
   */
  private String tollRoad;
  /**
   * 时间
   */
  private float duration;

  /**
   * Unlike the list in TMC, this list has no initial value, so it stays null until setPolyline is
   * called or a parcel supplies it.
   */
  private List<LatLonPoint> polyline;

  /**
   * 下一段路段动作
   */
  private String action;

  /**
   * 辅助动作
   */
  private String assistantAction;

  /**
   * 途经城市
   */
  private List<RouteSearchCity> routeSearchCityList;

  /**
   * 交通态
   */
  private List<TMC> TMCs;


  /**
   * Leaves every list null and every float at 0.
   */
  public TruckStep() {
  }

  /**
   * 设置instruction
   * @param instruction
   */
  public void setInstruction(String instruction) {
    this.instruction = instruction;
  }

  /**
   * 设置orientation
   * @param orientation
   */
  public void setOrientation(String orientation) {
    this.orientation = orientation;
  }

  /**
   * 设置road
   * @param road
   */
  public void setRoad(String road) {
    this.road = road;
  }

  /**
   * 设置tolls
   * @param tolls
   */
  public void setTolls(float tolls) {
    this.tolls = tolls;
  }

  /**
   * 设置distance
   * @param distance
   */
  public void setDistance(float distance) {
    this.distance = distance;
  }

  /**
   * 设置tollDistance
   * @param tollDistance
   */
  public void setTollDistance(float tollDistance) {
    this.tollDistance = tollDistance;
  }

  /**
   * 设置tollRoad
   * @param tollRoad
   */
  public void setTollRoad(String tollRoad) {
    this.tollRoad = tollRoad;
  }

  /**
   * 设置duration
   * @param duration
   */
  public void setDuration(float duration) {
    this.duration = duration;
  }

  /**
   * 设置polyline
   * @param polyline
   */
  public void setPolyline(List<LatLonPoint> polyline) {
    this.polyline = polyline;
  }

  /**
   * 设置action
   * @param action
   */
  public void setAction(String action) {
    this.action = action;
  }

  /**
   * 设置assistantAction
   * @param assistantAction
   */
  public void setAssistantAction(String assistantAction) {
    this.assistantAction = assistantAction;
  }

  /**
   * 设置routeSearchCityList
   * @param routeSearchCityList
   */
  public void setRouteSearchCityList(List<RouteSearchCity> routeSearchCityList) {
    this.routeSearchCityList = routeSearchCityList;
  }

  /**
   * 设置TMCs
   * @param TMCs
   */
  public void setTMCs(List<TMC> TMCs) {
    this.TMCs = TMCs;
  }

  /**
   * 获取instruction
   * @return
   */
  public String getInstruction() {
    return this.instruction;
  }

  /**
   * 获取orientation
   * @return
   */
  public String getOrientation() {
    return this.orientation;
  }

  /**
   * 获取road
   * @return
   */
  public String getRoad() {
    return this.road;
  }

  /**
   * 获取tolls
   * @return
   */
  public float getTolls() {
    return this.tolls;
  }

  /**
   * 获取distance
   * @return
   */
  public float getDistance() {
    return this.distance;
  }

  /**
   * 获取tollDistance
   * @return
   */
  public float getTollDistance() {
    return this.tollDistance;
  }

  /**
   * 获取tollRoad
   * @return
   */
  public String getTollRoad() {
    return this.tollRoad;
  }

  /**
   * 获取duration
   * @return
   */
  public float getDuration() {
    return this.duration;
  }

  /**
   * 获取polyline
   * @return
   */
  public List<LatLonPoint> getPolyline() {
    return polyline;
  }

  /**
   * 获取action
   * @return
   */
  public String getAction() {
    return action;
  }

  /**
   * 获取assistantAction
   * @return
   */
  public String getAssistantAction() {
    return assistantAction;
  }

  /**
   * 获取routeSearchCityList
   * @return
   */
  public List<RouteSearchCity> getRouteSearchCityList() {
    return this.routeSearchCityList;
  }

  /**
   * 获取TMCs
   * @return
   */
  public List<TMC> getTMCs() {
    return TMCs;
  }

  /**
   * Reads fields strictly in the order writeToParcel wrote them: three strings, three floats, a
   * string, a float, the point list, two strings and then the two nested lists. For example, tolls
   * is the first float read after road, so reordering the floats would silently swap tolls and
   * distance without any error.
   */
  protected TruckStep(Parcel in) {
    this.instruction = in.readString();
    this.orientation = in.readString();
    this.road = in.readString();
    this.tolls = in.readFloat();
    this.distance = in.readFloat();
    this.tollDistance = in.readFloat();
    this.tollRoad = in.readString();
    this.duration = in.readFloat();
    this.polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
    this.action = in.readString();
    this.assistantAction = in.readString();
    // Each RouteSearchCity in this list was written as its SearchCity fields followed by its
    // districts, so that whole nested layout is consumed here before the traffic list is read.
    this.routeSearchCityList = in.createTypedArrayList(RouteSearchCity.CREATOR);
    this.TMCs = in.createTypedArrayList(TMC.CREATOR);
  }

  /**
   * Each typed list is written as a count followed by every element's own writeToParcel output, so
   * nested cities and traffic segments are embedded inline in this stream.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.instruction);
    dest.writeString(this.orientation);
    dest.writeString(this.road);
    dest.writeFloat(this.tolls);
    dest.writeFloat(this.distance);
    dest.writeFloat(this.tollDistance);
    dest.writeString(this.tollRoad);
    dest.writeFloat(this.duration);
    // A null list is written as a marker and comes back as null, not as an empty list.
    dest.writeTypedList(this.polyline);
    dest.writeString(this.action);
    dest.writeString(this.assistantAction);
    dest.writeTypedList(this.routeSearchCityList);
    dest.writeTypedList(this.TMCs);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<TruckStep> CREATOR = new Creator<TruckStep>() {

    @Override
    public TruckStep createFromParcel(Parcel source) {
      return null;
    }


    @Override
    public TruckStep[] newArray(int size) {
      return new TruckStep[size];
    }
  };
}
