/*
 * Describes one segment of a driving route: instruction text, orientation, distance and duration,
 * the point polyline, the main and assistant actions, toll figures, the toll road name and a list
 * of TMC entries. It is a plain Parcelable bean. writeToParcel emits eleven values in a fixed
 * order, and the Parcel constructor reads them back in that same order. The two lists start empty
 * so that parcelling can fill them in place.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线中的一段。
 */
public class DriveStep implements Parcelable {
    private String instruction;
    private String orientation;
    private float distance;
    private float duration;
    /**
     * Written with writeList, so every element must be of a type that Parcel.writeValue can write
     * for the round trip to work.
     */
    private List<LatLonPoint> polyline = new ArrayList<>();
    private String action;
    private String assistantAction;
    private float tolls;
    private float tollDistance;
    private String tollRoad;
    private List<TMC> TMCs = new ArrayList<>();

    public DriveStep() {
    }

    /**
     * Mirrors writeToParcel field by field. Several neighbouring fields share a type: distance and
     * duration, tolls and tollDistance, and action and assistantAction. A swap on only one side
     * would therefore not fail; it would silently exchange their values.
     */
    protected DriveStep(Parcel in) {
        instruction = in.readString();
        orientation = in.readString();
        distance = in.readFloat();
        duration = in.readFloat();
        // Appends to the empty list from the field initializer rather than replacing the list, and
        // uses LatLonPoint's class loader to locate its creator.
        in.readList(polyline, LatLonPoint.class.getClassLoader());
        action = in.readString();
        assistantAction = in.readString();
        tolls = in.readFloat();
        tollDistance = in.readFloat();
        tollRoad = in.readString();
        // The TMC list comes last in the stream, so every earlier read must consume exactly what
        // was written before it.
        in.readList(TMCs, TMC.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(orientation);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeList(polyline);
        dest.writeString(action);
        dest.writeString(assistantAction);
        dest.writeFloat(tolls);
        dest.writeFloat(tollDistance);
        dest.writeString(tollRoad);
        dest.writeList(TMCs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DriveStep> CREATOR = new Creator<DriveStep>() {
        @Override
        public DriveStep createFromParcel(Parcel source) {
            return new DriveStep(source);
        }

        @Override
        public DriveStep[] newArray(int size) {
            return new DriveStep[size];
        }
    };

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Returns the live list. Adding points here changes what writeToParcel later sends.
     */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public void setAssistantAction(String assistantAction) {
        this.assistantAction = assistantAction;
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

    public String getTollRoad() {
        return tollRoad;
    }

    public void setTollRoad(String tollRoad) {
        this.tollRoad = tollRoad;
    }

    public List<TMC> getTMCs() {
        return TMCs;
    }

    public void setTMCs(List<TMC> TMCs) {
        this.TMCs = TMCs;
    }
}
