/*
 * Parcelable description of a Wi-Fi connection, passed with the scan list to onUpdateWIFIList.
 * Only rssi, bssid, frequency and ssid cross the Parcel, in that order on both sides. ipAddress
 * and linkSpend come back as zero after a round trip.
 */
package cn.renrevan.api.location.device;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtWifiInfo implements Parcelable{
    private int rssi;

    private String bssid;

    private int frequency;

    private String ssid;

    private int ipAddress;

    /**
     * Read and written only through getLinkSpend and setLinkSpend; it is not parcelled.
     */
    private int linkSpend;

    /**
     * Link speed is unknown.
     */
    public static final int LINK_SPEED_UNKNOWN = -1;


    public ExtWifiInfo(){
        // A new object starts with rssi -113. Objects rebuilt from a Parcel take the written value
        // instead.
        rssi = -113;
    }

    /**
     * Must read in the order writeToParcel writes; fields left out here keep Java's default zero
     * or null.
     */
    protected ExtWifiInfo(Parcel in) {
        rssi = in.readInt();
        bssid = in.readString();
        frequency = in.readInt();
        ssid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rssi);
        dest.writeString(bssid);
        dest.writeInt(frequency);
        dest.writeString(ssid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate objects and arrays from a Parcel.
     */
    public static final Creator<ExtWifiInfo> CREATOR = new Creator<ExtWifiInfo>() {
        @Override
        public ExtWifiInfo createFromParcel(Parcel in) {
            return new ExtWifiInfo(in);
        }

        @Override
        public ExtWifiInfo[] newArray(int size) {
            return new ExtWifiInfo[size];
        }
    };

    public int getRSSI() {
        return rssi;
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    public String getBSSID() {
        return bssid;
    }

    public void setBSSID(String bssid) {
        this.bssid = bssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getSSID() {
        return ssid;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public int getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getLinkSpend() {
        return linkSpend;
    }

    public void setLinkSpend(int linkSpend) {
        this.linkSpend = linkSpend;
    }
}
