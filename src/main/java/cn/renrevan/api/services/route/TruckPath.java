/*
 * One truck route built on Path. It adds a strategy, tolls, toll distance, a traffic light count,
 * a restriction value and its list of TruckStep. Parcelling is layered: Path's fields go first
 * through super, then these fields in a fixed order. The constructor and writeToParcel must
 * therefore keep the same sequence as each other and as Path's own pair. TruckRouteRestult holds a
 * list of these.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 货车结果中的一条路线。
 */
public class TruckPath extends Path {
    private String strategy;
    private float tolls;
    private float tollDistance;
    private int totalTrafficlights;
    private int restriction;
    /**
     * Starts as an empty list so getSteps does not return null on a new object, and so the Parcel
     * constructor has a list to fill; setSteps can still replace it with anything, null included.
     */
    private List<TruckStep> steps = new ArrayList<>();

    public TruckPath() {
    }

    /**
     * super(in) must come first because writeToParcel writes Path's part before this class's.
     * readList appends into the existing empty list, using TruckStep's class loader to rebuild
     * each element.
     */
    protected TruckPath(Parcel in) {
        super(in);
        strategy = in.readString();
        tolls = in.readFloat();
        tollDistance = in.readFloat();
        totalTrafficlights = in.readInt();
        restriction = in.readInt();
        in.readList(steps, TruckStep.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(strategy);
        dest.writeFloat(tolls);
        dest.writeFloat(tollDistance);
        dest.writeInt(totalTrafficlights);
        dest.writeInt(restriction);
        // writeList writes each element by its runtime type, so every step must be something
        // Parcel can write; the constructor reads the list back as the last value.
        dest.writeList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TruckPath> CREATOR = new Creator<TruckPath>() {
        @Override
        public TruckPath createFromParcel(Parcel source) {
            return new TruckPath(source);
        }

        @Override
        public TruckPath[] newArray(int size) {
            return new TruckPath[size];
        }
    };

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public float getTolls() {
        return tolls;
    }

    public void setTolls(float tolls) {
        this.tolls = tolls;
    }

    public float getTollDistance() {
        return tollDistance;
    }

    public void setTollDistance(float tollDistance) {
        this.tollDistance = tollDistance;
    }

    public int getTotalTrafficlights() {
        return totalTrafficlights;
    }

    public void setTotalTrafficlights(int totalTrafficlights) {
        this.totalTrafficlights = totalTrafficlights;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public List<TruckStep> getSteps() {
        return steps;
    }

    public void setSteps(List<TruckStep> steps) {
        this.steps = steps;
    }
}
