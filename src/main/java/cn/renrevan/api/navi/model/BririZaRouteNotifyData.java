/*
 * Built by BririZaUtils.switchNaviRouteNotifyData, which copies each value from the engine and
 * converts the latitude and longitude pair to map coordinates. NavigationView receives it in
 * onNaviRouteNotify and does nothing with it.
 */
package cn.renrevan.api.navi.model;

/**
 * 导航路线变化的通知：类型、是否成功、原因、位置和距离。
 */
public class BririZaRouteNotifyData {

    /**
     * Copied from the engine without interpretation.
     */
    private int notifyType;
    private boolean success;
    private String reason;
    private String subTitle;
    private String roadName;
    /**
     * Copied unchanged, with no unit conversion.
     */
    private int distance;
    /**
     * Map coordinates. switchNaviRouteNotifyData always converts the pair, without checking
     * whether the engine set a position.
     */
    private double latitude;
    private double longitude;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
