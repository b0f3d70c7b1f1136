/*
 * Holds one district that a route passes through, as a name string and an adcode string, and
 * carries it across Android Parcels. writeToParcel writes the two strings in the same order that
 * the Parcel constructor reads them, and CREATOR rebuilds instances from that stream.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 途经的区域（区县）。
 */
public class District implements Parcelable {
    private String districtName;
    private String districtAdcode;

    public District() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Both fields are strings, so
     * swapping the order on one side raises no error; it silently exchanges the name and the
     * adcode.
     */
    protected District(Parcel in) {
        districtName = in.readString();
        districtAdcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(districtName);
        dest.writeString(districtAdcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<District> CREATOR = new Creator<District>() {
        @Override
        public District createFromParcel(Parcel source) {
            return new District(source);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictAdcode() {
        return districtAdcode;
    }

    public void setDistrictAdcode(String districtAdcode) {
        this.districtAdcode = districtAdcode;
    }
}
