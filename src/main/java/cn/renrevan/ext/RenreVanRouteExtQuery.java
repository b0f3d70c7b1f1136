/*
 * Mutable holder for a route request. Each setter stores its argument unchanged and each getter
 * returns it; nothing is validated or derived. Numbers default to 0 and objects to null, so a
 * field the caller never set looks the same as one set to those values.
 */
package cn.renrevan.ext;

/**
 * 外部调起路线规划的参数：起点（可为空，即当前位置）、终点、方式（routeType，4 为货车）和货车信息。
 */
public class RenreVanRouteExtQuery {
    /**
     * The start fields default to 0.0 and null. This class keeps no flag for whether a start was
     * given, so any reader must judge that from these values.
     */
    private double startLat;
    private double startLon;
    private String startId;
    private String startName;
    /**
     * The destination coordinates are plain doubles too, with no range check on latitude or
     * longitude.
     */
    private double destinationLat;
    private double destinationLon;
    private String destinationId;
    private String destinationName;
    /**
     * Stored as given, with no range check, and 0 by default.
     */
    private int routeType;
    /**
     * Null until set. The setter keeps the very reference it is passed, so later changes to that
     * object show through this query.
     */
    private RenreVanCarExtInfo renreVanCarExtInfo;

    public RenreVanRouteExtQuery() {
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLon() {
        return destinationLon;
    }

    public void setDestinationLon(double destinationLon) {
        this.destinationLon = destinationLon;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public RenreVanCarExtInfo getRenreVanCarExtInfo() {
        return renreVanCarExtInfo;
    }

    public void setRenreVanCarExtInfo(RenreVanCarExtInfo renreVanCarExtInfo) {
        this.renreVanCarExtInfo = renreVanCarExtInfo;
    }
}
