/*
 * Parcelable record of one Wi-Fi scan entry: signal strength, BSSID, SSID, frequency and
 * timestamp. The Parcel constructor and writeToParcel must use the same field order, or every
 * later field is misread. Lists of these reach onUpdateWIFIList.
 */
package cn.renrevan.api.location.device;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtScanResult implements Parcelable{
    private int rssi;
    private String bssid;
    private String ssid;
    private int frequency;
    private long timestamp;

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

    public String getSSID() {
        return ssid;
    }

    /**
     * Sets the value that getSSID returns.
     */
    public void setSSSID(String ssid) {
        this.ssid = ssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ExtScanResult(){

    }

    /**
     * Reads rssi, bssid, ssid, frequency and timestamp, the exact order writeToParcel writes them.
     */
    public ExtScanResult(Parcel in) {
        rssi = in.readInt();
        bssid = in.readString();
        ssid = in.readString();
        frequency = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(rssi);
        parcel.writeString(bssid);
        parcel.writeString(ssid);
        parcel.writeInt(frequency);
        parcel.writeLong(timestamp);
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<ExtScanResult> CREATOR = new Creator<ExtScanResult>() {
        @Override
        public ExtScanResult createFromParcel(Parcel in) {
            return new ExtScanResult(in);
        }

        @Override
        public ExtScanResult[] newArray(int size) {
            return new ExtScanResult[size];
        }
    };
}
