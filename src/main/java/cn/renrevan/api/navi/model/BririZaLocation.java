/*
 * Built by BririZaUtils.switchNaviLocation from the engine's location. NavigationView reads only
 * coord, speed and bearing, and drops updates whose coord is null.
 */
package cn.renrevan.api.navi.model;

/**
 * 导航中匹配到路线上的位置：坐标、速度、方向、精度以及所在分段/link/点序号。
 */
public class BririZaLocation {

    /**
     * Map coordinates, or null when the engine location had no coordinate.
     */
    private NaviLatLng coord;
    private float speed;
    /**
     * Passed both into the Android Location and to the camera in NavigationView.onLocationChange.
     */
    private float bearing;
    private float accuracy;
    private long time;
    /**
     * The step, link and point positions below are copied unchanged from the engine location.
     */
    private int curStepIndex;
    private int curLinkIndex;
    private int curPointIndex;
    /**
     * 1 when the engine matched the location to the navigation path, 0 otherwise.
     */
    private int matchStatus;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    public void setCurStepIndex(int curStepIndex) {
        this.curStepIndex = curStepIndex;
    }

    public int getCurLinkIndex() {
        return curLinkIndex;
    }

    public void setCurLinkIndex(int curLinkIndex) {
        this.curLinkIndex = curLinkIndex;
    }

    public int getCurPointIndex() {
        return curPointIndex;
    }

    public void setCurPointIndex(int curPointIndex) {
        this.curPointIndex = curPointIndex;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
}
