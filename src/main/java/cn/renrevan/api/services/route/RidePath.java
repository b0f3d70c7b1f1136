/*
 * Represents a cycling route: Path's distance and duration followed by a list of RideStep
 * segments. They are parcelled in that order, through super and then writeList.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行结果中的一条路线。
 */
public class RidePath extends Path {
    private List<RideStep> steps = new ArrayList<>();

    public RidePath() {
    }

    protected RidePath(Parcel in) {
        super(in);
        // Runs after super so that the Path fields are consumed first. The steps go into the list
        // made by the field initializer, and each one is rebuilt with the RideStep class loader.
        in.readList(steps, RideStep.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RidePath> CREATOR = new Creator<RidePath>() {
        @Override
        public RidePath createFromParcel(Parcel source) {
            return new RidePath(source);
        }

        @Override
        public RidePath[] newArray(int size) {
            return new RidePath[size];
        }
    };

    public List<RideStep> getSteps() {
        return steps;
    }

    public void setSteps(List<RideStep> steps) {
        this.steps = steps;
    }
}
