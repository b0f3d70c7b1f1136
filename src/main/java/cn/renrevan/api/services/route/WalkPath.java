/*
 * Represents one walking route as a Path plus an ordered list of WalkStep entries. The Path fields
 * go into the parcel first, followed by the step list, and the Parcel constructor restores them in
 * that order.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行结果中的一条步行路线。
 */
public class WalkPath extends Path implements Parcelable {

  /**
   * Starts empty, so getSteps never returns null unless setSteps stores null.
   */
  private List<WalkStep> walkSteps = new ArrayList<WalkStep>();

  public WalkPath() {
    super();
  }

  public List<WalkStep> getSteps() {
    return walkSteps;
  }

  public void setSteps(List<WalkStep> walkSteps) {
    this.walkSteps = walkSteps;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Must stay after the superclass write, because the constructor calls super(in) before reading
    // the steps.
    dest.writeTypedList(walkSteps);
  }

  public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {

    @Override
    public WalkPath createFromParcel(Parcel source) {
      return null;
    }


    @Override
    public WalkPath[] newArray(int size) {
      return new WalkPath[size];
    }

  };

  public WalkPath(Parcel in) {
    super(in);
    walkSteps = in.createTypedArrayList(WalkStep.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
