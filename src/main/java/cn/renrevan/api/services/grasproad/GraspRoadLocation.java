/*
 * Holds one GPS fix to be snapped to a road. The setters map readable names onto the short fields
 * x (longitude) and y (latitude), and Gson uses those field names as JSON keys when GraspRoad
 * serializes a list of these.
 */
package cn.renrevan.api.services.grasproad;

public class GraspRoadLocation {
    private double x;//经度
    private double y;//纬度
    private float sp;//瞬时车速
    private float ag;//方向角
    private long tm;//定位时间戳

    public void setLongitude(double longitude) {
        this.x = longitude;
    }

    public double getLongitude() {
        return x;
    }

    public void setLatitude(double latitude) {
        this.y = latitude;
    }

    public double getLatitude() {
        return y;
    }

    public void setSp(float sp) {
        this.sp = sp;
    }

    public float getSp() {
        return sp;
    }

    public void setAg(float ag) {
        this.ag = ag;
    }

    public float getAg() {
        return ag;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public long getTm() {
        return tm;
    }
}
