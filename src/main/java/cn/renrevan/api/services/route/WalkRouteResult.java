/*
 * Holds a walking route-planning result: the RouteResult fields, a list of candidate paths between
 * the same start and end points, and the WalkRouteQuery that produced them. Serialization writes
 * the superclass data, then the paths, then the query, and the Parcel constructor reads them in
 * that order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行规划方案。
 *
 */
public class WalkRouteResult extends RouteResult implements Parcelable {

  /**
   * Defaults to an empty list, while walkQuery stays null until it is set.
   */
  private List<WalkPath> paths = new ArrayList<WalkPath>();
  private RouteSearch.WalkRouteQuery walkQuery;

  public WalkRouteResult() {
    super();
  }

  /**
   * 获取步行路线结果，同一个起终点之间可能有多个不同的路线。
   *
   * @return 步行路线结果
   */
  public List<WalkPath> getPaths() {
    return paths;
  }

  public void setPaths(List<WalkPath> paths) {
    this.paths = paths;
  }

  /**
   * 获取步行查询条件。
   *
   * @return
   */
  public RouteSearch.WalkRouteQuery getWalkQuery() {
    return walkQuery;
  }

  /**
   * 设置步行查询条件。
   *
   * @param walkQuery
   */
  public void setWalkQuery(RouteSearch.WalkRouteQuery walkQuery) {
    this.walkQuery = walkQuery;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(paths);
    // writeParcelable records the query's class name before its contents, and writes a null marker
    // if no query was set.
    dest.writeParcelable(walkQuery, flags);

  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<WalkRouteResult> CREATOR = new Creator<WalkRouteResult>() {

    @Override
    public WalkRouteResult createFromParcel(Parcel source) {
      return null;
    }


    @Override
    public WalkRouteResult[] newArray(int size) {
      return new WalkRouteResult[size];
    }

  };

  public WalkRouteResult(Parcel in) {
    super(in);
    paths = in.createTypedArrayList(WalkPath.CREATOR);
    // The class name written earlier is resolved with WalkRouteQuery's class loader, and a null
    // marker comes back as a null query.
    walkQuery = (RouteSearch.WalkRouteQuery) in.readParcelable(RouteSearch.WalkRouteQuery.class.getClassLoader());
  }
}
