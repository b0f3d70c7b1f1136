/*
 * Represents a cycling segment with exactly the fields and parcel layout of WalkStep. It adds only
 * its own CREATOR, so unparcelling produces RideStep instances.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;

/**
 * 骑行路线中的一段。
 */
public class RideStep extends WalkStep {

    public RideStep() {
    }

    /**
     * Delegates all reading to WalkStep, so the stream layout is WalkStep's.
     */
    protected RideStep(Parcel in) {
        super(in);
    }

    public static final Creator<RideStep> CREATOR = new Creator<RideStep>() {
        @Override
        public RideStep createFromParcel(Parcel source) {
            return new RideStep(source);
        }

        @Override
        public RideStep[] newArray(int size) {
            return new RideStep[size];
        }
    };
}
