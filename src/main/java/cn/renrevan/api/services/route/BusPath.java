/*
 * Describes one transit plan, adding cost, a night-bus flag, walking distance and ordered steps to
 * the fields of Path. As a Parcelable, the Parcel constructor first lets Path read its own fields
 * through super(in). It then reads this class's fields in the order writeToParcel writes them
 * after super.writeToParcel. Both sides must stay in step, or values land in the wrong fields.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘结果中的一个方案。
 */
public class BusPath extends Path {
    private float cost;
    private boolean nightBus;
    private float walkDistance;
    /**
     * This field is initialised so getSteps is not null unless setSteps(null) is called. The
     * Parcel constructor also relies on the list already existing.
     */
    private List<BusStep> steps = new ArrayList<>();

    public BusPath() {
    }

    protected BusPath(Parcel in) {
        super(in);
        cost = in.readFloat();
        // A boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        nightBus = in.readByte() != 0;
        walkDistance = in.readFloat();
        // readList appends to the existing empty list, rebuilding each element through BusStep's
        // CREATOR found via BusStep's class loader.
        in.readList(steps, BusStep.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(cost);
        dest.writeByte((byte) (nightBus ? 1 : 0));
        dest.writeFloat(walkDistance);
        // writeList writes each BusStep through its Parcelable support, so BusStep must stay
        // Parcelable.
        dest.writeList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            return new BusPath(source);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public boolean isNightBus() {
        return nightBus;
    }

    public void setNightBus(boolean nightBus) {
        this.nightBus = nightBus;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BusStep> steps) {
        this.steps = steps;
    }
}
