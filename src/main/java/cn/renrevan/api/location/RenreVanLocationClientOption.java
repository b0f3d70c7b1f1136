/*
 * Holds the settings for a location client: request interval, network timeout, location mode and a
 * set of on/off switches. The no-arg constructor fills in the defaults and setters change them.
 * setInterval and setOnceLocation return the same object so they can be chained; the other setters
 * return nothing. The object is passed around as a Parcelable, so writeToParcel, the Parcel
 * constructor and readFromParcel must read and write the fields in one fixed order. compareTo
 * looks only at the interval and the network timeout.
 */
package cn.renrevan.api.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位客户端的选项
 */
public class RenreVanLocationClientOption implements Parcelable, Cloneable, Comparable<RenreVanLocationClientOption> {

    /** 默认为两秒钟间隔 */
    public static final long DEFAULT_DURATION_MS = 2000;
    /** 默认超时时间，30秒 */
    private static final long DEFAULT_TIMEOUT_MS = 30000;
    /** 定位请求间隔 */
    private long interval = DEFAULT_DURATION_MS;
    /** 定位来源设置 */
    private RenreVanLocationMode locationMode;
    /** 是否需要包含地址信息 */
    private boolean isNeedAddress = false;
    /** 是否使用GPS优先模式 */
    private boolean isGpsFirst = false;
    /** 是否使用缓存策略 */
    private boolean isLocationCacheEnable = true;

    /** 是否使用外部定位数据 */
    private boolean isExtLocationProviderEnable;
    /** 是否只希望获取到一次定位结果即停止连续定位 */
    private boolean isOnceLocation = false;

    /** GPS单次定位超时时间 */
    private long gpsTimeOut;
    /** 网络连接超时 */
    private long httpTimeOut;
    /** 是否允许模拟定位点 */
    private boolean isMockEnable;
    /** 是否获取最近精度最高的一次定位结果 */
    private boolean isOnceLocationLatest;
    /** 是否开启设备原生传感器 */
    private boolean sensorEnable;
    /** 开启是否强制刷新WIFI */
    private boolean openAlwaysScanWifi;
    /** 被动形式来获取外围设备的扫描结果 */
    private boolean isWifiPassiveScan;

    /**
     * locationmode设置
     */
    public enum RenreVanLocationMode {
        /** 省电模式 */
        BATTERY_SAVING,
        /** 设备传感器模式 */
        DEVICE_SENSORS,
        /** 精度优先模式 */
        HIGHT_ACCURACY
    }

    /**
     * Sets interval to 2000 ms, network timeout to 30000 ms and the mode to HIGHT_ACCURACY.
     * gpsTimeOut stays 0 and the unset booleans stay false, except isLocationCacheEnable, which is
     * true from its field initializer.
     */
    public RenreVanLocationClientOption() {
        interval = DEFAULT_DURATION_MS;
        httpTimeOut = DEFAULT_TIMEOUT_MS;
        locationMode = RenreVanLocationMode.HIGHT_ACCURACY;
    }

    /**
     * RenreVanLocationExtProvider reads this flag when a device fix arrives; while it is true,
     * fixes whose flag is below 1 are dropped.
     */
    public boolean isExtLocationProviderEnable() {
        return isExtLocationProviderEnable;
    }

    public void setExtLocationProviderEnable(boolean extLocationProviderEnable) {
        this.isExtLocationProviderEnable = extLocationProviderEnable;
    }

    /**
     * 获取定位间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 设置定位间隔
     *
     * @param interval 定位间隔
     * @return 当前选项对象
     */
    public RenreVanLocationClientOption setInterval(long interval) {
        // No range check here. The Bluetooth provider raises values below 100 to 100 when it
        // applies the interval, so 50 stored here becomes 100 on the device while getInterval
        // still returns 50.
        this.interval = interval;
        return this;
    }

    /**
     * 设置定位过程中是否允许模拟定位点
     *
     * @param mockEnable 是否允许模拟定位点
     */
    public void setMockEnable(boolean mockEnable) {
        this.isMockEnable = mockEnable;
    }

    public boolean isMockEnable() {
        return isMockEnable;
    }

    /**
     * 设置是否获取最近精度最高的一次定位结果
     *
     * @param isOnceLocationLatest 是否获取最近精度最高的一次定位结果
     */
    public void setOnceLocationLatest(boolean isOnceLocationLatest) {
        this.isOnceLocationLatest = isOnceLocationLatest;
    }

    public boolean isOnceLocationLatest() {
        return isOnceLocationLatest;
    }

    /**
     * 设置是否开启强制刷新WiFi
     * @param openAlwaysScanWifi  是否开启强制刷新wifi
     */
    public void setOpenAlwaysScanWifi(boolean openAlwaysScanWifi) {
        this.openAlwaysScanWifi = openAlwaysScanWifi;
    }

    /**
     * 获取是否开启强制刷新WiFi
     * @return 是否开启强制刷新wifi
     */
    public boolean isOpenAlwaysScanWifi() {
        return openAlwaysScanWifi;
    }

    /**
     * 设置是否开启设备原生传感器
     * @param sensorEnable 是否开启设备原生传感器
     */
    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    /**
     * 返回是否开启设备原生传感器
     * @return 如果开启设备原生传感器则返回true
     */
    public boolean isSensorEnable() {
        return this.sensorEnable;
    }

    /**
     * 设置被动形式来获取外围设备的扫描结果
     * @param isWifiPassiveScan  是否被动获取扫描结果
     */
    public void setWifiScan(boolean isWifiPassiveScan) {
        // Writes the passive-scan flag that isWifiPassiveScan returns, even though the method name
        // differs from the field it writes.
        this.isWifiPassiveScan = isWifiPassiveScan;
    }

    public boolean isWifiPassiveScan() {
        return isWifiPassiveScan;
    }

    /**
     * 获取是否启用单次定位
     * @return true标识使用单次定位功能，false标识为连续定位，默认为false。
     */
    public boolean isOnceLocation() {
        return isOnceLocation;
    }
    /**
     * 设置isOnceLocation为true，启用单次定位
     *
     * @param isOnceLocation 是否启用单次定位
     */

    public RenreVanLocationClientOption setOnceLocation(boolean isOnceLocation) {
        this.isOnceLocation = isOnceLocation;
        return this;
    }

    /**
     * 设置GPS单次定位最大超时时间
     * @param millisecond 超时时间
     */
    public void setGpsFirstTimeout(long millisecond) {
        // Writes gpsTimeOut, which getGpsTimeOut returns; unlike httpTimeOut it gets no default in
        // the constructor, so it stays 0 until set.
        this.gpsTimeOut = millisecond;
    }

    public long getGpsTimeOut() {
        return this.gpsTimeOut;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    /**
     * 设置网络请求超时时间
     *
     * @param httpTimeOut 超时时间
     */
    public void setHttpTimeOut(long httpTimeOut) {
        // Zero or negative values are stored as given.
        this.httpTimeOut = httpTimeOut;
    }

    public boolean isGpsFirst() {
        return isGpsFirst;
    }

    /**
     * 是否使用GPS优先模式
     * @param isGpsFirst 是否GPS优先
     */
    public void setGpsFirst(boolean isGpsFirst) {
        this.isGpsFirst = isGpsFirst;
    }

    public boolean isLocationCacheEnable() {
        return isLocationCacheEnable;
    }

    /**
     * 是否启用缓存策略
     * @param locationCacheEnable 是否启用缓存策略
     */
    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.isLocationCacheEnable = locationCacheEnable;
    }

    /**
     * 判断是否带地址信息
     */
    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    /**
     * 是否需要地址信息
     *
     * @param needAddress 是否需要地址信息
     */
    public void setNeedAddress(boolean needAddress) {
        this.isNeedAddress = needAddress;
    }

    /**
     * 获取定位模式
     * @return  定位来源，省电，定位等
     */
    public RenreVanLocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * 设置定位模式,默认高精度模式 {@link RenreVanLocationMode#HIGHT_ACCURACY}
     * @param locmode  定位模式
     */
    public void setLocationMode(RenreVanLocationMode locmode) {
        // Accepts null. A null mode is written to a parcel as -1 and restored as null, and
        // RenreVanLocationExtProvider.convertLocationMode switches on this value, where a null
        // enum throws NullPointerException.
        this.locationMode = locmode;
    }

    @Override
    public int compareTo(RenreVanLocationClientOption another) {
        // A null argument counts as equal and gives 0.
        if (another == null) {
            return 0;
        }
        // Returns 0 when both interval and httpTimeOut match and 1 otherwise, ignoring the mode
        // and every flag. For example, intervals 2000 and 1000 give 1 in both directions, so the
        // result only says equal or not equal.
        return (Long.valueOf(getInterval()).equals(Long.valueOf(another.getInterval())) &&
                Long.valueOf(getHttpTimeOut()).equals(Long.valueOf(another.getHttpTimeOut()))) ? 0 : 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout: interval, httpTimeOut, mode ordinal, then the
        // bytes and gpsTimeOut exactly as listed. Both readers must follow the same order, so a
        // new field has to go in at the same position in all three methods.
        dest.writeLong(this.interval);
        dest.writeLong(this.httpTimeOut);
        // The mode is stored as its enum ordinal, with -1 meaning null. Reordering or inserting
        // constants in RenreVanLocationMode changes which mode a stored ordinal maps back to.
        dest.writeInt(this.locationMode == null ? -1 : this.locationMode.ordinal());
        // Each boolean travels as one byte, 1 or 0, and the readers treat any non-zero byte as
        // true.
        dest.writeByte(this.isNeedAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGpsFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocationCacheEnable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gpsTimeOut);
        dest.writeByte(this.isMockEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnceLocationLatest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openAlwaysScanWifi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sensorEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWifiPassiveScan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnceLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExtLocationProviderEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an option in writeToParcel's order. A mode value other than -1 indexes values()
     * directly: 2 restores HIGHT_ACCURACY, and a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected RenreVanLocationClientOption(Parcel in) {
        this.interval = in.readLong();
        this.httpTimeOut = in.readLong();
        int tmpLocationMode = in.readInt();
        this.locationMode = tmpLocationMode == -1 ? null : RenreVanLocationMode.values()[tmpLocationMode];
        this.isNeedAddress = in.readByte() != 0;
        this.isGpsFirst = in.readByte() != 0;
        this.isLocationCacheEnable = in.readByte() != 0;
        this.gpsTimeOut = in.readLong();
        this.isMockEnable = in.readByte() != 0;
        this.isOnceLocationLatest = in.readByte() != 0;
        this.openAlwaysScanWifi = in.readByte() != 0;
        this.sensorEnable = in.readByte() != 0;
        this.isWifiPassiveScan = in.readByte() != 0;
        this.isOnceLocation = in.readByte() != 0;
        this.isExtLocationProviderEnable = in.readByte() != 0;
    }

    /**
     * Overwrites every field of this existing instance in the same order and with the same mode
     * handling as the Parcel constructor, so the two must be changed together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.interval = in.readLong();
        this.httpTimeOut = in.readLong();
        int tmpLocationMode = in.readInt();
        this.locationMode =  tmpLocationMode == -1 ? null :  RenreVanLocationMode.values()[tmpLocationMode];
        this.isNeedAddress = in.readByte() != 0;
        this.isGpsFirst = in.readByte() != 0;
        this.isLocationCacheEnable = in.readByte() != 0;
        this.gpsTimeOut = in.readLong();
        this.isMockEnable = in.readByte() != 0;
        this.isOnceLocationLatest = in.readByte() != 0;
        this.openAlwaysScanWifi = in.readByte() != 0;
        this.sensorEnable = in.readByte() != 0;
        this.isWifiPassiveScan = in.readByte() != 0;
        this.isOnceLocation = in.readByte() != 0;
        this.isExtLocationProviderEnable = in.readByte() != 0;
    }

    @Override
    public String toString() {
        // Lists all 14 instance fields, in an order that differs from the parcel order.
        return "RenreVanLocationClientOption{" +
                "interval=" + interval +
                ", httpTimeOut=" + httpTimeOut +
                ", locationMode=" + locationMode +
                ", isNeedAddress=" + isNeedAddress +
                ", isGpsFirst=" + isGpsFirst +
                ", gpsTimeOut=" + gpsTimeOut +
                ", isLocationCacheEnable=" + isLocationCacheEnable +
                ", isMockEnable=" + isMockEnable +
                ", isOnceLocationLatest=" + isOnceLocationLatest +
                ", openAlwaysScanWifi=" + openAlwaysScanWifi +
                ", sensorEnable=" + sensorEnable +
                ", isWifiPassiveScan=" + isWifiPassiveScan +
                ", isExtLocationProviderEnable=" + isExtLocationProviderEnable +
                ", isOnceLocation=" + isOnceLocation +
                '}';
    }

    /**
     * Android's Parcelable contract looks up this public static field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<RenreVanLocationClientOption> CREATOR = new Creator<RenreVanLocationClientOption>() {
        @Override
        public RenreVanLocationClientOption createFromParcel(Parcel source) {
            return new RenreVanLocationClientOption(source);
        }
        @Override
        public RenreVanLocationClientOption[] newArray(int size) {
            return new RenreVanLocationClientOption[size];
        }
    };
}
