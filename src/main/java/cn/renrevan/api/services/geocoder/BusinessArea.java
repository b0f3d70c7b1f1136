/*
 * Carries a business area's name and its center LatLonPoint, and can be written to and rebuilt
 * from an Android Parcel.
 */
package cn.renrevan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.LatLonPoint;

public class BusinessArea implements Parcelable {

    private LatLonPoint latLonPoint;

    private String name;

    /**
     * Android rebuilds instances from a Parcel through CREATOR, and createFromParcel delegates to
     * the Parcel constructor below.
     */
    public static final Creator<BusinessArea> CREATOR = new Parcelable.Creator<BusinessArea>(){
        public BusinessArea createFromParcel(Parcel source) {
            return new BusinessArea(source);
        }

        public BusinessArea[] newArray(int size) {
            return new BusinessArea[size];
        }
    };

    public BusinessArea() {

    }


    /**
     * 返回商圈中心点
     *
     * @return LatLonPoint
     */
    public LatLonPoint getCenterPoint() {
        return latLonPoint;
    }

    /**
     * 设置商圈中心点
     *
     * @param latLonPoint LatLonPoint
     */
    public void setCenterPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }


    /**
     * 返回商圈名称
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 设置商圈名称
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order, point first and then name, must match the read order in
     * BusinessArea(Parcel), or the fields would be misread.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.latLonPoint, flags);
        dest.writeString(this.name);
    }

    public BusinessArea(Parcel in) {
        // Uses LatLonPoint's class loader so the nested Parcelable can be resolved. A null point
        // written by writeParcelable reads back as null.
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.name = in.readString();
    }
}
