/*
 * A mutable record of one device position with plain one-line accessors. No parsing happens in
 * this class, so fields that were never filled keep their zero defaults.
 */
package cn.renrevan.api.location.device;

/**
 * A position reported by the Bluetooth GNSS device: RMC fills the fix, GGA the quality, altitude
 * and satellites, GST the accuracy values. Coordinates are CGCS2000 degrees.
 */
public class Location {
    /**
     * Never generated here; null until set.
     */
    private String id;
    /**
     * A long; this class does not fix its unit or epoch.
     */
    private long time;
    /**
     * Doubles keep full precision for latitude, longitude and altitude, while speed, bearing and
     * the accuracy figures are floats.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float bearing;
    /* 0 不可用；1 单点定位；2 伪距差分；4 RTK固定；5 RTK浮动 */
    private int flag;
    /**
     * An int count with no range check; 0 until set.
     */
    private int satellites;
    /**
     * rangeRms, latStandard, lonStandard and altStandard are stored as the given floats, with no
     * unit conversion here.
     */
    private float rangeRms;
    private float latStandard;
    private float lonStandard;
    private float altStandard;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public double getAltitude() { return altitude; }

    public void setAltitude(double altitude) { this.altitude = altitude; }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public float getBearing() { return bearing; }

    public void setBearing(float bearing) { this.bearing = bearing; }

    public int getFlag() { return flag; }

    /**
     * Any int is accepted; values other than those listed on the field are not rejected.
     */
    public void setFlag(int flag) { this.flag = flag; }

    public int getSatellites() { return satellites; }

    public void setSatellites(int satellites) { this.satellites = satellites; }

    public float getRangeRms() { return rangeRms; }

    public void setRangeRms(float rangeRms) { this.rangeRms = rangeRms; }

    public float getLatStandard() { return latStandard; }

    public void setLatStandard(float latStandard) { this.latStandard = latStandard; }

    public float getLonStandard() { return lonStandard; }

    public void setLonStandard(float lonStandard) { this.lonStandard = lonStandard; }

    public float getAltStandard() { return altStandard; }

    public void setAltStandard(float altStandard) { this.altStandard = altStandard; }
}
